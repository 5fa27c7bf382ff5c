package com.aspose.email;

/**
 * Wraps the comparison field that an extended property of a query builder is compared by.
 */
public final class ComparisonFieldAdapter
{
	private final ComparisonField field;

	ComparisonFieldAdapter(ComparisonField field)
	{
		this.field = field;
	}

	/**
	 * Gets the wrapped comparison field.
	 */
	public final ComparisonField getField()
	{
		return field;
	}
}
