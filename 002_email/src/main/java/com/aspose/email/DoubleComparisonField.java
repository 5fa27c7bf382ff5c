package com.aspose.email;

/**
 * Represents a floating-point comparison field of a query builder. You cannot inherit from this class.
 */
public final class DoubleComparisonField extends ComparisonField
{
	DoubleComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
