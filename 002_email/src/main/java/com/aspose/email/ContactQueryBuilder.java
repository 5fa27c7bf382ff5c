package com.aspose.email;

/** 
 <p>The query builder which can be used to create queries for contacts.</p>
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
	private ExchangeQueryBuilder exchangeQueryBuilder;
	private DateComparisonField creationTime;
	private StringComparisonField displayName;
	private DateComparisonField contactCreationTime;
	private StringComparisonField contactDisplayName;

	ContactQueryBuilder(ExchangeQueryBuilder builder)
	{
		exchangeQueryBuilder = builder;
		creationTime = new DateComparisonField(StringDecoder.decode(new byte[]{}), exchangeQueryBuilder);
		displayName = new StringComparisonField(StringDecoder.decode(new byte[]{}), exchangeQueryBuilder);
	}

	/** 
	 Initializes a new instance.
	*/
	@Deprecated
	public ContactQueryBuilder()
	{
		contactCreationTime = new DateComparisonField(StringDecoder.decode(new byte[]{}), this);
		contactDisplayName = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
	}

	/** 
	 Gets a field which represents when the contact was created.
	*/
	public final DateComparisonField getCreationTime()
	{
		return creationTime;
	}

	/** 
	 Gets a field with the contact's display name.
	*/
	public final StringComparisonField getDisplayName()
	{
		return displayName;
	}

	/** 
	 Provides a field which represents when the contact was created.
	*/
	@Deprecated
	public DateComparisonField getContactCreationTime()
	{
		return contactCreationTime;
	}

	/** 
	 Provides a field with the contact's display name.
	*/
	@Deprecated
	public StringComparisonField getContactDisplayName()
	{
		return contactDisplayName;
	}
}
