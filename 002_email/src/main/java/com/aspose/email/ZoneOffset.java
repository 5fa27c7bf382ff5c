package com.aspose.email;

/**
 * The end of a zone period (the UNTIL of a zone line): a year and, from the rule it extends, the month,
 * the day and the time of day.
 */
class ZoneOffset extends TimeZoneRule
{
	private int year;

	/**
	 * Sets the year the period ends in.
	 */
	final void setValue(int value)
	{
		year = value;
	}

	/**
	 * Gets the year the period ends in.
	 */
	final int getKind()
	{
		return year;
	}
}
