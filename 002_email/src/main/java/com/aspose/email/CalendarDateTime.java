package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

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
		return zonedTime.isUtc();
	}

	public void setUtc(boolean value)
	{
		zonedTime.setUtc(value);
	}

	/**
	 * Gets the time zone.
	 */
	public TimeZoneData2 getTimeZone()
	{
		return zonedTime.getTimeZone();
	}

	public void setTimeZone(TimeZoneData2 value)
	{
		zonedTime.setTimeZone(value);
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

	private final DateTimeProperty zonedTime;

	static DateTime parseDateTime(String dateTimeString)
	{
		int dateTimeType = StringHelper.indexOf(dateTimeString, 'Z') > 0 ? 80 : 0;

		if (StringHelper.indexOf(dateTimeString, '-') > 0)
		{
			return DateTime.parse(dateTimeString, null, dateTimeType);
		}

		String format = CalendarDateTime.DATE_FORMAT;

		if (StringHelper.indexOf(dateTimeString, 'T') == 8)
		{
			format = DATE_TIME_FORMAT;
			if (StringHelper.indexOf(dateTimeString, 'Z') == 15)
			{
				format = UTC_DATE_TIME_FORMAT;
			}
		}

		if (StringHelper.isMinValueText(dateTimeString,StringDecoder.decode(new byte[]{})))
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
		zonedTime = new DateTimeProperty(DateTime.getNow().Clone(), TimeZoneData2.getDefault());
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link DateTime} value to represent.
	 */
	CalendarDateTime(DateTime dateTimeValue)
	{
		super(dateTimeValue.Clone());
		zonedTime = new DateTimeProperty(dateTimeValue.Clone(), TimeZoneData2.getDefault());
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
		zonedTime = new DateTimeProperty(dateTimeValue.Clone(), TimeZoneData2.getDefault(), isUtc);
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
	CalendarDateTime(DateTime dateTimeValue, TimeZoneData2 timeZone)
	{
		super(dateTimeValue.Clone());
		zonedTime = new DateTimeProperty(dateTimeValue.Clone(), timeZone);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeValue The {@link Date} value to represent.
	 * @param timeZone The time zone to use.
	 */
	public CalendarDateTime(Date dateTimeValue, TimeZoneData2 timeZone)
	{
		this(DateTime.fromJava(dateTimeValue), timeZone);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDateTime} class.
	 * @param dateTimeString The string that represents the date and time value in the ICal format.
	 * @param timeZone The time zone to use.
	 */
	public CalendarDateTime(String dateTimeString, TimeZoneData2 timeZone)
	{
		super(parseDateTime(dateTimeString).Clone());

		try
		{
			zonedTime = new DateTimeProperty(parseDateTime(dateTimeString).Clone(), timeZone, StringHelper.hasSuffix(dateTimeString,StringDecoder.decode(new byte[]{})));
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
		zonedTime = new DateTimeProperty(DateTime.getNow().Clone(), TimeZoneData2.getDefault(), isUtc);
	}

	/**
	 * Generates the ical string representation of the value of the field.
	 * @return The string representation of the value of the field.
	 */
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer(super.toString());
		sb.append('T');
		sb.append(zonedTime.toString());
		return sb.toString();
	}
}
