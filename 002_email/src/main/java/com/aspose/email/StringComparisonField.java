package com.aspose.email;

/**
 * Represents a string comparison field of a query builder (subject, sender, recipients, text and the
 * like). You cannot inherit from this class.
 */
public final class StringComparisonField extends ComparisonField
{
	StringComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
}
