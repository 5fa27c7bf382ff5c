package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

/** 
 Date header value whose date is parsed on first access.
 
*/

class ParsedDateHeader
{
	private String value;
	private DateTime date = new DateTime();
	private boolean parsed;

	/** 
	 Initializes a new instance of the ParsedDateHeader class.
	 
	*/
	public ParsedDateHeader()
	{
		;
	}

	/** 
	 Initializes a new instance of the ParsedDateHeader class.
	 
	 @param value the raw header value
	*/
	ParsedDateHeader(String value)
	{
		this.value = value;
	}

	/** 
	 Gets the date.
	 
	 @return The date.
	*/
	public final DateTime getDate()
	{
		if ((DateTime.op_Equality(date , DateTime.MinValue)) && !parsed)
		{
			parseDate();
		}

		return date;
	}

	@Override
	public String toString()
	{
		return this.value;
	}

	private void parseDate()
	{
		parsed = true;
		if (StringHelper.isNullOrEmpty(value))
		{
			return;
		}

		String[] dateElements = StringHelper.split(value, new char[]{});
		TimeSpan timeZoneOffset = new TimeSpan();

		String datePart;
		if (dateElements.length > 0)
		{
			datePart = dateElements[dateElements.length - 1];
			try
			{

				TimeSpan[] tempRef_timeZoneOffset = new TimeSpan[]{ timeZoneOffset };
				MailDateParser.parse(StringHelper.trim(datePart, new char[]{}), tempRef_timeZoneOffset).CloneTo(this.date);
				tempRef_timeZoneOffset[0].CloneTo(timeZoneOffset);
			}
			catch (FormatException e)
			{
				;
			}
		}
	}
}
