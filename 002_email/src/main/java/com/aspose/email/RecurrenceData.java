package com.aspose.email;

/**
 * The value of an RRULE (RFC 5545, 3.3.10) built from a MAPI recurrence pattern: frequency, count, interval,
 * week start and the BYDAY, BYMONTHDAY, BYMONTH and BYSETPOS lists.
 */
class RecurrenceData extends ContentParams
{
	static final String MONTHLY = "MONTHLY";
	static final String YEARLY = "YEARLY";

	/**
	 * Parses an RRULE value.
	 *
	 * @param value The value, e.g. FREQ=YEARLY;BYDAY=1SU;BYMONTH=11.
	 */
	public RecurrenceData(String value)
	{
		super(value);
	}

	/**
	 * Creates a rule of the given frequency.
	 *
	 * @param frequency The frequency (MONTHLY, YEARLY, ...).
	 * @param count     The number of occurrences; 0 or less when not limited by a count.
	 */
	public RecurrenceData(String frequency, int count)
	{
		super(frequency, count > 0 ? count : -1);
	}

	/**
	 * Sets the day the work week starts on (WKST), a two-letter day name.
	 */
	public final void setWeekStart(String value)
	{
		setComment(value);
	}

	/**
	 * Sets the interval between occurrences (INTERVAL).
	 */
	public final void setInterval(int value)
	{
		setCount(value);
	}

	/**
	 * The BYDAY list.
	 */
	public final DigestEntityCollection getDaysOfWeek()
	{
		return getDigests();
	}

	/**
	 * The BYMONTHDAY list.
	 */
	public final ListEntityCollection getDaysOfMonth()
	{
		return getExtensions();
	}

	/**
	 * The BYMONTH list.
	 */
	public final ListEntityCollection getMonths()
	{
		return getTags();
	}

	/**
	 * The BYSETPOS list.
	 */
	public final ListEntityCollection getPositions()
	{
		return getUrls();
	}
}
