package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 Represents date and time property.*/
class DateTimeProperty extends DateTimeValue
{
	private boolean utc;
	/**
	Indicates whether the property is in UTC format or not.
	@return Indicates whether the property is in UTC format or not.*/
	public boolean isUtc()
	{
		return utc;
	}
	public void setUtc(boolean value)
	{
		utc = value;
	}

	/**
	 Gets the time zone info.*/
	private TimeZoneData2 timeZone;
	public final TimeZoneData2 getTimeZone()
	{
		return timeZone;
	}
	public final void setTimeZone(TimeZoneData2 value)
	{
		timeZone = value;
	}

	private static final String localMarker = StringDecoder.decode(new byte[]{});
	private static final String utcMarker = StringDecoder.decode(new byte[]{});

	/**
	 Initializes a new instance of the DateTimeProperty class.
	 @param value The date time value.
	 @param timeZone The time zone info.
	 @param utc Indicates whether the property is in UTC format or not.*/
	public DateTimeProperty(DateTime value, TimeZoneData2 timeZone, boolean utc)
	{
		super(value.Clone(), utc ? utcMarker : localMarker);

		this.utc = utc;
		this.timeZone = timeZone;
	}

	/**
	 Initializes a new instance of the DateTimeProperty class.
	 @param value The date time value.
	 @param timeZone The time zone info.*/
	public DateTimeProperty(DateTime value, TimeZoneData2 timeZone)
	{
		this(value.Clone(), timeZone, TimeZoneChecks.isUtc(timeZone));
	}
}
