package com.aspose.email;

/**
 * Represents a long integer comparison field of a query builder. You cannot inherit from this class.
 */
public final class LongComparisonField extends ComparisonField
{
	LongComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
