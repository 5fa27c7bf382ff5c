package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents the DATE TIME field.
 */
public class CalendarDateTime extends CalendarDate
{
	/**
	 * Gets or sets a value indicating whether the date and time represented by this object in UTC.
	 */
	public boolean getUtc()
	{
		return zonedTime.a();
	}

	public void setUtc(boolean value)
	{
		zonedTime.a(value);
	}

	/**
	 * Gets the time zone.
	 */
	public CalendarTimeZone getTimeZone()
	{
		return zonedTime.b();
	}

	public void setTimeZone(CalendarTimeZone value)
	{
		zonedTime.a(value);
	}

	/**
	 * The format of the date and time fields in local (not UTC) time.
	 */
	private static final String DATE_TIME_FORMAT = StringDecoder.decode(new byte[]{});

	/**
	 * The format of the date and time fields in UTC time.
	 */
	private static final String UTC_DATE_TIME_FORMAT = StringDecoder.decode(new byte[]{});

	/**
	 * The format of the date.
	 */
	private static final String DATE_FORMAT = StringDecoder.decode(new byte[]{});

	private final fe zonedTime;

	static DateTime parseDateTime(String dateTimeString)
	{
		int dateTimeType = com.aspose.email.internal.b.an.d(dateTimeString, 'Z') > 0 ? 80 : 0;

		if (com.aspose.email.internal.b.an.d(dateTimeString, '-') > 0)
		{
			return DateTime.parse(dateTimeString, null, dateTimeType);
		}

		String format = CalendarDateTime.DATE_FORMAT;

		if (com.aspose.email.internal.b.an.d(dateTimeString, 'T') == 8)
		{
			format = DATE_TIME_FORMAT;
			if (com.aspose.email.internal.b.an.d(dateTimeString, 'Z') == 15)
			{
				format = UTC_DATE_TIME_FORMAT;
			}
		}

		if (com.aspose.email.internal.b.an.b(dateTimeString,StringDecoder.decode(new byte[]{})))
		{
			return DateTime.MinValue.Clone();
		}

		return DateTime.parseExact(dateTimeString, format, null, dateTimeType);
	}

	/**
	 * Parses a string that contains date and time value represented in the ICal format.
	 * @param dateTimeString The string that contains date and time value represented in the ICal format.
	 * @return The {@link Date} object that represents the date and time represented by the input string.
	 */
	public static Date parseExact(String dateTimeString)
	{
		return DateTime.toJava(parseDateTime(dateTimeString));
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 */
	public CalendarDateTime()
	{
		zonedTime = new fe(DateTime.getNow().Clone(), CalendarTimeZone.getCurrentTimeZone());
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link DateTime} value to represent.
	 */
	CalendarDateTime(DateTime dateTimeValue)
	{
		super(dateTimeValue.Clone());
		zonedTime = new fe(dateTimeValue.Clone(), CalendarTimeZone.getCurrentTimeZone());
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link DateTime} value to represent.
	 */
	public CalendarDateTime(Date dateTimeValue)
	{
		this(DateTime.fromJava(dateTimeValue));
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link DateTime} value to represent.
	 * @param isUtc Should be set to true if dtValue is defined in the UTC time zone.
	 */
	CalendarDateTime(DateTime dateTimeValue, boolean isUtc)
	{
		super(dateTimeValue.Clone());
		zonedTime = new fe(dateTimeValue.Clone(), CalendarTimeZone.getCurrentTimeZone(), isUtc);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link Date} value to represent.
	 * @param isUtc Should be set to true if dtValue is defined in the UTC time zone.
	 */
	public CalendarDateTime(Date dateTimeValue, boolean isUtc)
	{
		this(DateTime.fromJava(dateTimeValue), isUtc);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeString The string that represents the date and time value in the ICal format.
	 */
	public CalendarDateTime(String dateTimeString)
	{
		this(dateTimeString, null);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link DateTime} value to represent.
	 * @param timeZone The time zone to use.
	 */
	CalendarDateTime(DateTime dateTimeValue, CalendarTimeZone timeZone)
	{
		super(dateTimeValue.Clone());
		zonedTime = new fe(dateTimeValue.Clone(), timeZone);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link Date} value to represent.
	 * @param timeZone The time zone to use.
	 */
	public CalendarDateTime(Date dateTimeValue, CalendarTimeZone timeZone)
	{
		this(DateTime.fromJava(dateTimeValue), timeZone);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeString The string that represents the date and time value in the ICal format.
	 * @param timeZone The time zone to use.
	 */
	public CalendarDateTime(String dateTimeString, CalendarTimeZone timeZone)
	{
		super(parseDateTime(dateTimeString).Clone());

		try
		{
			zonedTime = new fe(parseDateTime(dateTimeString).Clone(), timeZone, com.aspose.email.internal.b.an.c(dateTimeString,StringDecoder.decode(new byte[]{})));
		}
		catch(RuntimeException ex)
		{
			throw ex;
		}
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param isUtc Use UTC or local time.
	 */
	public CalendarDateTime(boolean isUtc)
	{
		zonedTime = new fe(DateTime.getNow().Clone(), CalendarTimeZone.getCurrentTimeZone(), isUtc);
	}

	/**
	 * Generates the ical string representation of the value of the field.
	 * @return The string representation of the value of the field.
	 */
	@Override
	public String toString()
	{
		com.aspose.email.internal.ac.t sb = new com.aspose.email.internal.ac.t(super.toString());
		sb.a('T');
		sb.a(zonedTime.toString());
		return sb.toString();
	}
}
