package com.aspose.email;

import java.util.TimeZone;

/**
 * The time zones of the running system.
 */
final class SystemZone
{
	private static final String FALLBACK_ID = "UTC";

	private SystemZone()
	{
	}

	/**
	 * Gets the time zone the system runs in.
	 */
	static TimeZone getSystemTimeZone()
	{
		return TimeZone.getDefault();
	}

	/**
	 * Gets the time zone to use when the system zone is not known: UTC.
	 */
	static TimeZone getFallbackTimeZone()
	{
		return TimeZone.getTimeZone(FALLBACK_ID);
	}

	/**
	 * Gets the default time zone: the one the system runs in.
	 */
	static TimeZone getDefaultZone()
	{
		return TimeZone.getDefault();
	}
}
