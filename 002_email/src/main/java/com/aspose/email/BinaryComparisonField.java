package com.aspose.email;

/**
 * Represents a binary comparison field of a query builder. You cannot inherit from this class.
 */
public final class BinaryComparisonField extends ComparisonField
{
	BinaryComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
