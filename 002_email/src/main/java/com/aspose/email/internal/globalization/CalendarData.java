/*
 * Answers Gregorian calendar questions by delegating to DateTime; the era and the number of months
 * per year are constants.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.DateTime;

/**
 * The Gregorian calendar (the .NET GregorianCalendar): parts of dates and calendar arithmetic.
 */
public class CalendarData
{
	/**
	 * A shared instance; the class keeps no state, so one instance can serve every caller.
	 */
	public static final CalendarData GREGORIAN = new CalendarData();

	public CalendarData()
	{
	}

	public int getYear(DateTime value)
	{
		return value.getYear();
	}

	public int getMonth(DateTime value)
	{
		return value.getMonth();
	}

	public int getDayOfMonth(DateTime value)
	{
		return value.getDay();
	}

	/** 0 Sunday ... 6 Saturday. */
	public int getDayOfWeek(DateTime value)
	{
		return value.getDayOfWeek();
	}

	/** Always 1 (A.D.). */
	public int getEra(DateTime value)
	{
		return 1;
	}

	public int dayOfYear(DateTime value)
	{
		int days = value.getDay();
		// Adds the lengths of the months before this one: 5 March in a leap year gives 5 + 31 + 29
		// = 65.
		for (int m = 1; m < value.getMonth(); m++)
		{
			days += daysInMonth(value.getYear(), m);
		}
		return days;
	}

	public DateTime addWeeks(DateTime value, int weeks)
	{
		// Weeks become a double count of days, so -2 weeks moves back 14 days.
		return value.addDays(weeks * 7.0);
	}

	public int daysInMonth(int year, int month)
	{
		return DateTime.daysInMonth(year, month);
	}

	public int daysInYear(int year)
	{
		return isLeapYear(year) ? 366 : 365;
	}

	public boolean isLeapYear(int year)
	{
		return DateTime.isLeapYear(year);
	}

	public int monthsInYear(int year)
	{
		return 12;
	}
}
