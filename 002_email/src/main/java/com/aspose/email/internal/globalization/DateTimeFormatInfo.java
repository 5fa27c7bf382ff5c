/*
 * Supplies fixed invariant-culture date names and patterns to date formatting and parsing. Every
 * static accessor hands out the one shared INVARIANT instance, including getInstance with any
 * culture name, so a setCalendar call on it is seen by all its users. deepClone gives a separate
 * instance that can be changed instead. The calendar is the only state; every other getter returns
 * a constant.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

/**
 * The names and patterns used to write and read dates (the .NET DateTimeFormatInfo), with the values of the
 * invariant culture.
 */
public class DateTimeFormatInfo implements IFormatProvider, Cloneable
{
	private static final DateTimeFormatInfo INVARIANT = new DateTimeFormatInfo();

	private static final String[] DAY_NAMES = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private static final String[] MONTH_NAMES = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	private CalendarData calendar = CalendarData.GREGORIAN;

	public DateTimeFormatInfo()
	{
	}

	public static DateTimeFormatInfo getInvariantInfo() { return INVARIANT; }
	public static DateTimeFormatInfo getInvariant() { return INVARIANT; }
	public static DateTimeFormatInfo invariant() { return INVARIANT; }
	public static DateTimeFormatInfo getInstance() { return INVARIANT; }

	/** The date format of the named culture (every known culture formats the invariant way here). */
	public static DateTimeFormatInfo getInstance(String cultureName)
	{
		return INVARIANT;
	}

	public Object deepClone()
	{
		DateTimeFormatInfo copy = new DateTimeFormatInfo();
		copy.calendar = calendar;
		return copy;
	}

	public CalendarData getCalendar() { return calendar; }
	public void setCalendar(CalendarData value) { calendar = value; }

	public String getAMDesignator() { return "AM"; }
	public String getPMDesignator() { return "PM"; }
	public String getDateSeparator() { return "/"; }
	public String getTimeSeparator() { return ":"; }

	/** dayOfWeek: 0 Sunday ... 6 Saturday. */
	public String getDayName(int dayOfWeek) { return DAY_NAMES[dayOfWeek]; }
	/**
	 * Abbreviations are the first three letters of the full name, so 3 gives "Wed"; an index
	 * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	public String getAbbreviatedDayName(int dayOfWeek) { return DAY_NAMES[dayOfWeek].substring(0, 3); }
	/** month: 1 January ... 12 December. */
	public String getMonthName(int month) { return MONTH_NAMES[month - 1]; }
	/**
	 * Months are 1-based: 9 reads MONTH_NAMES[8] and gives "Sep"; 0 or 13 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getAbbreviatedMonthName(int month) { return MONTH_NAMES[month - 1].substring(0, 3); }
	/**
	 * The era number is not read; every era is named "A.D.".
	 */
	public String getEraName(int era) { return "A.D."; }

	public String getShortDatePattern() { return "MM/dd/yyyy"; }
	public String getLongDatePattern() { return "dddd, dd MMMM yyyy"; }
	public String getShortTimePattern() { return "HH:mm"; }
	public String getLongTimePattern() { return "HH:mm:ss"; }
	public String getFullDateTimePattern() { return "dddd, dd MMMM yyyy HH:mm:ss"; }
	public String getMonthDayPattern() { return "MMMM dd"; }
	public String getYearMonthPattern() { return "yyyy MMMM"; }
	/**
	 * Text in single quotes is literal in these patterns, so the quoted separators, T, Z and GMT
	 * are written exactly as they stand.
	 */
	public String getRFC1123Pattern() { return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'"; }
	public String getSortableDateTimePattern() { return "yyyy'-'MM'-'dd'T'HH':'mm':'ss"; }
	public String getUniversalSortableDateTimePattern() { return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'"; }

	public Object getFormat(Class<?> formatType)
	{
		// Only a request for exactly DateTimeFormatInfo.class gets this instance; any other type,
		// a subclass included, gets null.
		return formatType == DateTimeFormatInfo.class ? this : null;
	}
}
