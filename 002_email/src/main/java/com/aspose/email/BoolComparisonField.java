package com.aspose.email;

/**
 * Represents a boolean comparison field (a flag such as read or has-attachment). You cannot inherit from this class.
 */
public final class BoolComparisonField extends ComparisonField
{
	BoolComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	/**
	 * Builds the query that the field equals the value.
	 *
	 * @param value The flag value.
	 * @return The query.
	 */
	public final MailQuery equals(boolean value)
	{
		return createBooleanKey(value);
	}
}
