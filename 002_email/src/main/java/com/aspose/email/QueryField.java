package com.aspose.email;

/**
 Base of the fields of a query builder: the name of the field and the builder that collects the queries.
*/
public abstract class QueryField
{
	/**
	 The name of the field in the query.
	*/
	protected String FieldName;

	/**
	 The query builder that composes the queries.
	*/
	MailQueryBuilder owner;

	protected QueryField(String fieldName, MailQueryBuilder owner)
	{
		this.FieldName = fieldName;
		this.owner = owner;
	}
}
