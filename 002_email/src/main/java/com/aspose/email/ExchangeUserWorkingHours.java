package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * Represents the hours of one day of the week that a user is expected to be working.
 */
public final class ExchangeUserWorkingHours
{
	private final int dayOfWeek;
	private final TimeSpan startTimeSpan;
	private final TimeSpan endTimeSpan;

	ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTimeSpan, TimeSpan endTimeSpan)
	{
		this.dayOfWeek = dayOfWeek;
		this.startTimeSpan = startTimeSpan.Clone();
		this.endTimeSpan = endTimeSpan.Clone();
	}

	/**
	 * Gets the day of the week (0 is Sunday).
	 */
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/**
	 * Gets the time of the day when the work starts.
	 */
	public final TimeSpan getStartTimeSpan()
	{
		return startTimeSpan;
	}

	/**
	 * Gets the time of the day when the work ends.
	 */
	public final TimeSpan getEndTimeSpan()
	{
		return endTimeSpan;
	}
}
