package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents the CALDATE field.
 */
public class CalendarDate extends DateTimeValue
{
	/**
	 * The format used by this calendar field DateTime values.
	 */
	private static final String FORMAT = StringDecoder.decode(new byte[]{});

	/**
	 * Initializes a new instance of the {@link CalendarDate} class.
	 */
	public CalendarDate()
	{
		super(DateTime.getNow().Clone(), FORMAT);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDate} class.
	 * @param dateValue The {@link DateTime} value to represent.
	 */
	CalendarDate(DateTime dateValue)
	{
		super(dateValue.Clone(), FORMAT);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDate} class.
	 * @param dateValue The {@link Date} value to represent.
	 */
	public CalendarDate(Date dateValue)
	{
		this(DateTime.fromJava(dateValue));
	}
}
