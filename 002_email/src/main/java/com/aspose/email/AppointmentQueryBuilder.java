package com.aspose.email;

/** 
 <p>The query builder which can be used to create queries for appointments.</p>
*/
public final class AppointmentQueryBuilder extends MailQueryBuilder
{
	private final ExchangeQueryBuilder exchangeQueryBuilder;

	AppointmentQueryBuilder(ExchangeQueryBuilder builder)
	{
		exchangeQueryBuilder = builder;
	}
}
