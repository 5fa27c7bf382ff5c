/*
 * A date property whose name is always CalendarProperty.DTSTART. Each constructor passes that
 * name, plus a time zone or parameter list where given, to DateValueHeader, then stores the date,
 * text or DateTimeBase value through the base setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateProperty extends DateValueHeader
{
	private static final String datePropertyName = CalendarProperty.DTSTART;
	public DateProperty()
	{
		super(datePropertyName);
	}

	public DateProperty(TimeZoneData2 timeZone)
	{
		super(datePropertyName, timeZone);
	}

	public DateProperty(DateTime date)
	{
		super(datePropertyName);
		setDate(date.Clone());
	}

	public DateProperty(String value)
	{
		super(datePropertyName);
		setValue(value);
	}

	public DateProperty(ParameterList parameters, String value)
	{
		super(datePropertyName, parameters);
		setValue(value);
	}

	public DateProperty(DateTimeBase value)
	{
		super(datePropertyName);
		setValue(value);
	}
}
