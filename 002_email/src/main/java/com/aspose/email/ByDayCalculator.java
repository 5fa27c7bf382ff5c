/*
 * Date arithmetic for recurrence rules that name a weekday with an ordinal, such as the second
 * Tuesday of a month or the last Friday of a year. Counting helpers report how many times a
 * weekday falls in a month or year. normalizeOccurrence uses that count to turn a negative ordinal
 * into a positive one. getNthDayOfWeek then aligns to the first matching weekday and steps whole
 * weeks. Year-week calculations share getWeekStart, which fixes where week one begins for a chosen
 * first day of the week, and daysBetweenWeekdays, which gives the forward distance between two
 * weekday numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CalendarData;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class ByDayCalculator
{
	/**
	 * Returns the 1-based week of the month holding value by stepping back seven days until the
	 * month changes; for the 15th it visits the 15th, 8th and 1st and returns 3.
	 */
	static int weeksInMonth(DateTime value)
	{
		int result = 0;
		DateTime temp = value.Clone();
		while (temp.getMonth() == value.getMonth())
		{
			result++;
			temp = temp.addDays(-7D);
		}

		return result;
	}

	static int countDayOfWeekInMonth(DateTime value, int dayOfWeek)
	{
		DateTime position = new DateTime(value.getYear(), value.getMonth(), 1, 0, 0, 0);
		int result = 0;
		// Steps a day at a time from the 1st until the first match, then a week at a time, so any
		// weekday is counted 4 or 5 times.
		int offset = 1;
		while (position.getMonth() == value.getMonth())
		{
			if (position.getDayOfWeek() == dayOfWeek)
			{
				result++;
				offset = 7;
			}

			position = position.addDays(offset);
		}
		return result;
	}

	static DateTime getMonthlyOccurrence(DateTime value, ByDay byDay)
	{
		ArgumentGuard.requireNonNull(byDay, StringDecoder.decode(new byte[] {}));
		DebugAssert.assertTrue(!byDay.isAllOccurrences());

		// Starts from the 1st of the month but keeps value's time of day, so the returned date
		// carries that time.
		DateTime position = new DateTime(value.getYear(), value.getMonth(), 1, value.getHour(), value.getMinute(), value.getSecond());
		// A negative ordinal counts from the month's end: -1 with five Mondays in the month
		// becomes 5, the last Monday.
		int occurrence = normalizeOccurrence(byDay.getNthOccurrence(), countDayOfWeekInMonth(value.Clone(), byDay.getDayOfWeek()));

		return getNthDayOfWeek(position.Clone(), new ByDay(occurrence, byDay.getDayOfWeek()));
	}

	static int weeksInYear(DateTime value)
	{
		int result = 0;
		// Same backward weekly walk as weeksInMonth, but it stops at the year boundary, giving the
		// week of the year.
		DateTime temp = value.Clone();
		while (temp.getYear() == value.getYear())
		{
			result++;
			temp = temp.addDays(-7D);
		}

		return result;
	}

	static int countDayOfWeekInYear(DateTime value, int dayOfWeek)
	{
		DateTime position = new DateTime(value.getYear(), 1, 1, 0, 0, 0);

		int result = 0;
		int offset = 1;
		while (position.getYear() == value.getYear())
		{
			if (position.getDayOfWeek() == dayOfWeek)
			{
				result++;
				offset = 7;
			}

			position = position.addDays(offset);
		}
		return result;
	}

	static DateTime getYearlyOccurrence(DateTime value, ByDay byDay)
	{
		DebugAssert.assertTrue(!byDay.isAllOccurrences());

		// Same as the monthly case, but counts from Jan 1 and against the weekday's total for the
		// whole year.
		DateTime position = new DateTime(value.getYear(), 1, 1, value.getHour(), value.getMinute(), value.getSecond());
		int occurrence = normalizeOccurrence(byDay.getNthOccurrence(), countDayOfWeekInYear(value.Clone(), byDay.getDayOfWeek()));

		return getNthDayOfWeek(position.Clone(), new ByDay(occurrence, byDay.getDayOfWeek()));
	}

	static int countWeekdaysFromYearStart(DateTime value, int dayOfWeek)
	{
		int result = 0;
		DateTime position = value.Clone();
		// Uses next year's week one if value has already reached it, otherwise this year's; each
		// seven-day step back that stays on or after that start adds one, giving value's week
		// number.
		DateTime weekStart = getWeekStart(value.getYear() + 1, dayOfWeek).Clone();
		if (DateTime.op_GreaterThan(weekStart.Clone(), value.Clone()))
			weekStart = getWeekStart(value.getYear(), dayOfWeek).Clone();
		while (DateTime.op_GreaterThanOrEqual(position.Clone(), weekStart.Clone()))
		{
			result++;
			position = position.addDays(-7D);
		}
		return result;
	}

	static int getWeekCountInYear(int year, int firstDayOfWeek)
	{
		CalendarData calendarData = CultureInfo.getInvariantCulture().getCalendar();
		
		// A year has 53 weeks when Jan 1 falls three days after the first day of the week, or two
		// days after in a leap year; otherwise it has 52.
		if (daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 3)
			return 53;
		
		if (calendarData.isLeapYear(year) && daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2)
			return 53;
		
		return 52;
	}

	static DateTime getDateOfWeekdayOccurrence(int year, ByDay byDay, int firstDayOfWeek)
	{
		// An ordinal of zero names no week, so it is rejected before any arithmetic.
		if (byDay.getNthOccurrence() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		DateTime result = getWeekStart(year, firstDayOfWeek).Clone();
		int dayOfWeekOffset = daysBetweenWeekdays(byDay.getDayOfWeek(), firstDayOfWeek);
		// Moves from week one's start to the requested weekday, then forward nth - 1 weeks; -1 in
		// a 52-week year becomes week 52.
		int nthOccurrence = normalizeOccurrence(byDay.getNthOccurrence(), getWeekCountInYear(year, firstDayOfWeek));

		result = result.addDays(dayOfWeekOffset).Clone();
		return result.addDays(7 * (nthOccurrence - 1));
	}

	static DateTime getWeekStart(int year, int firstDayOfWeek)
	{
		DateTime firstDayOfYear = new DateTime(year, 1, 1, 0, 0, 0);
		int offsetFromFirstDayOfWeek = daysBetweenWeekdays(firstDayOfYear.getDayOfWeek(), firstDayOfWeek);
		// Week one is the week holding at least four days of January: if Jan 1 is four days past
		// the first day of the week, week one starts three days later; with an offset of 3 or less
		// it starts that many days before Jan 1.
		if (offsetFromFirstDayOfWeek > 3)
			return firstDayOfYear.addDays(7 - offsetFromFirstDayOfWeek);
		else
			return firstDayOfYear.addDays(-offsetFromFirstDayOfWeek);
	}

	static int normalizeOccurrence(int value, int count)
	{
		// Only negatives change: -2 with a count of 52 gives 51; positive values pass through
		// unchecked.
		return (value < 0) ? (count + value + 1) : value;
	}

	private static DateTime getNthDayOfWeek(DateTime monthStart, ByDay value)
	{
		return alignToWeekday(monthStart.Clone(), value.getDayOfWeek()).addDays(7 * (value.getNthOccurrence() - 1));
	}

	private static DateTime alignToWeekday(DateTime start, int dayOfWeek)
	{
		int startDayOfWeek = Base64Encoder.toInt32(start.getDayOfWeek());
		dayOfWeek = Base64Encoder.toInt32(dayOfWeek);
		// Forward distance of 0 to 6 days: from weekday 3 to weekday 1 it is 1 + 7 - 3 = 5.
		int days = dayOfWeek + ((startDayOfWeek <= dayOfWeek) ? 0 : 7) - startDayOfWeek;
		return start.addDays(days);
	}

	static DateTime getStartOfWeek(DateTime value, int firstDayOfWeek)
	{
		DateTime result = new DateTime();
		// Backs up to the most recent first day of the week, and the next line drops the time so
		// the result is at midnight.
		value.addDays(-daysBetweenWeekdays(value.getDayOfWeek(), firstDayOfWeek)).CloneTo(result);
		return new DateTime(result.getYear(), result.getMonth(), result.getDay(), 0, 0, 0);
	}

	static int daysBetweenWeekdays(int firstWeekday, int secondWeekday)
	{
		int result = firstWeekday - secondWeekday;
		// Wraps a negative difference into 0 to 6, e.g. 1 - 5 = -4 becomes 3.
		return (result < 0) ? (7 + result) : result;
	}
}
