package com.aspose.email;

/**
 * The days of the week as entries of an RRULE BYDAY list (RFC 5545, 3.3.10).
 */
final class RuleEntry
{
	private RuleEntry()
	{
	}

	static final WeekdayValue SUNDAY = new WeekdayValue("SU", 0);
	static final WeekdayValue MONDAY = new WeekdayValue("MO", 0);
	static final WeekdayValue TUESDAY = new WeekdayValue("TU", 0);
	static final WeekdayValue WEDNESDAY = new WeekdayValue("WE", 0);
	static final WeekdayValue THURSDAY = new WeekdayValue("TH", 0);
	static final WeekdayValue FRIDAY = new WeekdayValue("FR", 0);
	static final WeekdayValue SATURDAY = new WeekdayValue("SA", 0);
}
