package com.aspose.email.internal.helpers;

import java.util.TimeZone;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * Offsets of a time zone from UTC (the .NET TimeZoneInfo.GetUtcOffset), daylight saving included.
 */
public final class TimeZoneConverter
{
	private TimeZoneConverter()
	{
	}

	/** The offset from UTC of zone at the given date and time (taken as a time of that zone). */
	public static TimeSpan getUtcOffset(TimeZone zone, DateTime dateTime)
	{
		long millis = DateTime.toJava(dateTime).getTime();
		return TimeSpan.fromMilliseconds(zone.getOffset(millis));
	}

	public static TimeSpan convert(TimeZone zone, DateTime dateTime)
	{
		return getUtcOffset(zone, dateTime);
	}
}
