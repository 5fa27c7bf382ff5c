/*
 * Date-time value that carries a UTC flag and a time zone on an inner DateTimeProperty, alongside
 * the plain value kept by its base class. parseDateTime turns text into a DateTime, using a
 * general parse for text with a dash and an exact format for compact text. Constructors fill the
 * base and the property from a given instant or text, or from the current time, and toString joins
 * the base text and the property text with a 'T'.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

// Date-time property that keeps a UTC flag and a time zone for its time part.
class ZonedDateTime extends DateTimeBase
{
	/**
	 * Flag and zone accessors read and write the inner property only, not the value held by the
	 * base class.
	 */
	public boolean isUtc()
	{
		return value.isUtc();
	}
	public void setUtc(boolean value2)
	{
		value.setUtc(value2);
	}
	public TimeZoneData2 getZone()
	{
		return value.getTimeZone();
	}
	public void setZone(TimeZoneData2 value2)
	{
		value.setTimeZone(value2);
	}

	private static final String dateTimeFormat = StringDecoder.decode(new byte[]{});
	private static final String utcDateTimeFormat = StringDecoder.decode(new byte[]{});
	private static final String shortUtcDateTimeFormat = StringDecoder.decode(new byte[]{});
	private static final String dateFormat = StringDecoder.decode(new byte[]{});

	private final DateTimeProperty value;

	public static DateTime parseDateTime(String dateTime)
	{
		ArgumentGuard.requireNonNull(dateTime, StringDecoder.decode(new byte[]{}));

		// parse styles used when the text contains 'Z'
		int styles = 0;
		if (StringHelper.indexOf(dateTime, 'Z') != -1)
		{
			styles = 80;
		}
		if (StringHelper.indexOf(dateTime, '-') != -1)
		{
			return DateTime.parse(dateTime, null, styles);
		} else
		{
			String exactFormat = dateFormat;
			// Positions pick the pattern: 'T' at index 8 follows an eight-digit date, and 'Z' at
			// 15 or 13 follows a six- or four-digit time (8 + 1 + 6 = 15, 8 + 1 + 4 = 13).
			if (StringHelper.indexOf(dateTime, 'T') == 8)
			{
				exactFormat = dateTimeFormat;
				if (StringHelper.indexOf(dateTime, 'Z') == 15)
				{
					exactFormat = utcDateTimeFormat;
				}
				if (StringHelper.indexOf(dateTime, 'Z') == 13)
				{
					exactFormat = shortUtcDateTimeFormat;
				}
			}

			if (StringHelper.isMinValueText(dateTime, StringDecoder.decode(new byte[]{})))
			{
				return DateTime.MinValue.Clone();
			}
			try
			{
				return DateTime.parseExact(dateTime, exactFormat, null, styles);
			} catch (FormatException exception)
			{
				if (StringCipher.matchesPattern(dateTime, StringDecoder.decode(new byte[]{})))
				{
					throw exception;
				}
				return DateTime.MinValue.Clone();
			}
		}
	}

	public ZonedDateTime()
	{
		this.value = new DateTimeProperty(DateTime.getNow().Clone(), TimeZoneData2.getDefault());
	}

	public ZonedDateTime(DateTime value)
	{
		super(value.Clone());
		// A kind of 1 creates the property with the UTC flag set; any other kind leaves it unset.
		if (value.getKind() == 1L)
		{
			this.value = new DateTimeProperty(value.Clone(), TimeZoneData2.getDefault(), true);
		} else
		{
			this.value = new DateTimeProperty(value.Clone(), TimeZoneData2.getDefault());
		}
	}
	public ZonedDateTime(DateTime value, boolean isUtc)
	{
		super(value.Clone());
		this.value = new DateTimeProperty(value.Clone(), TimeZoneData2.getDefault(), isUtc);
	}
	public ZonedDateTime(String value)
	{
		this(value, null);
	}

	public ZonedDateTime(DateTime dateTime, TimeZoneData2 timeZone)
	{
		super(dateTime.Clone());
		this.value = new DateTimeProperty(dateTime.Clone(), timeZone);
	}

	public ZonedDateTime(String dateTime, TimeZoneData2 timeZone)
	{
		// The text is parsed separately for the base and for the property.
		super(parseDateTime(dateTime).Clone());
		this.value = new DateTimeProperty(parseDateTime(dateTime).Clone(), timeZone, StringHelper.hasSuffix(dateTime, ""));
	}

	public ZonedDateTime(boolean isUtc)
	{
		this.value = new DateTimeProperty(DateTime.getNow().Clone(), TimeZoneData2.getDefault(), isUtc);
	}

	@Override
	public String toString()
	{
		TextBuffer result = new TextBuffer(super.toString());

		result.append('T');
		result.append(value.toString());

		return result.toString();
	}
}
