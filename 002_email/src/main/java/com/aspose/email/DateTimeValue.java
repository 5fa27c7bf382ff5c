package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

/**
 A calendar date or time value and the pattern its text is written with (the date of
 {@link DateTimeBase}, the time of {@link DateTimeProperty}).*/
class DateTimeValue
{
	private final DateTime dateTime;

	private final String pattern;

	DateTimeValue(DateTime value, String pattern)
	{
		this.dateTime = value.Clone();
		this.pattern = pattern;
	}

	/**
	 Reads a calendar date or date-time text.
	 @param text The text of the value.
	 @return The date and time.*/
	static DateTime parse(String text)
	{
		return ZonedDateTime.parseDateTime(text);
	}

	/**
	 Gets the date and time.*/
	public final DateTime getDateTime()
	{
		return dateTime.Clone();
	}

	public final DateTime getDate()
	{
		return getDateTime();
	}

	/**
	 Writes the value with its pattern.*/
	@Override
	public String toString()
	{
		return dateTime.toString(pattern, CultureInfo.getInvariantCulture());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DateTimeValue))
		{
			return false;
		}
		return DateTime.op_Equality(((DateTimeValue) obj).dateTime, this.dateTime);
	}

	@Override
	public int hashCode()
	{
		return dateTime.hashCode();
	}
}
