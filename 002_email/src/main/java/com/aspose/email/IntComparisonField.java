package com.aspose.email;

/**
 * Represents an integer (size or count) comparison field of a query builder. You cannot inherit from this class.
 */
public final class IntComparisonField extends ComparisonField
{
	IntComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
