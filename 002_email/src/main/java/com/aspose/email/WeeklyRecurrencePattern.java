package com.aspose.email;

/**
 * <p>
 * Represents an RFC 5545 weekly recurrence pattern: the item recurs on the given days of every n-th week.
 * </p>
 */
public class WeeklyRecurrencePattern extends RecurrencePattern
{
	private int[] startDays;

	WeeklyRecurrencePattern()
	{
	}

	/**
	 * Initializes a new instance of the WeeklyRecurrencePattern class.
	 *
	 * @param occurs The number of occurrences.
	 */
	public WeeklyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/**
	 * Gets the codes of the days of the week on which the item recurs.
	 *
	 * @return The day codes.
	 */
	public final int[] getStartDays()
	{
		return startDays;
	}

	public final void setStartDays(int[] value)
	{
		startDays = value;
	}
}
