package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>
 * Base class of the RFC 5545 recurrence patterns (RRULE): how often an item recurs and when the recurrence ends.
 * </p>
 */
public abstract class RecurrencePattern
{
	// RRULE frequencies (RFC 5545, 3.3.10)
	private static final String DAILY = "DAILY";
	private static final String WEEKLY = "WEEKLY";
	private static final String MONTHLY = "MONTHLY";
	private static final String YEARLY = "YEARLY";

	// two-letter week day names, indexed by day code - 1 (1 = Monday ... 7 = Sunday)
	private static final String[] DAY_NAMES = new String[] { "MO", "TU", "WE", "TH", "FR", "SA", "SU" };

	protected int interval = 1;
	private int occurs;
	private int weekStart;
	private DateTime endDate = DateTime.MinValue.Clone();

	RecurrencePattern()
	{
	}

	RecurrencePattern(DateTime endDate)
	{
		this.endDate = endDate.Clone();
	}

	RecurrencePattern(int occurs)
	{
		setOccurs(occurs);
	}

	RecurrencePattern(DateTime endDate, int interval)
	{
		this(endDate);
		this.interval = interval;
	}

	RecurrencePattern(int occurs, int interval)
	{
		this(occurs);
		this.interval = interval;
	}

	/**
	 * Gets the interval between occurrences (in days, weeks, months or years).
	 *
	 * @return The interval.
	 */
	public final int getInterval()
	{
		return interval;
	}

	public final void setInterval(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("value");
		}
		interval = value;
	}

	/**
	 * Gets the number of occurrences; 0 when the recurrence is not limited by a count.
	 *
	 * @return The number of occurrences.
	 */
	public final int getOccurs()
	{
		return occurs;
	}

	public final void setOccurs(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("value");
		}
		occurs = value;
		if (value > 0)
		{
			endDate = DateTime.MinValue.Clone();
		}
	}

	/**
	 * Gets the day code on which the work week starts (0 when not set).
	 *
	 * @return The day code.
	 */
	public final int getWeekStart()
	{
		return weekStart;
	}

	public final void setWeekStart(int value)
	{
		weekStart = value;
	}

	/**
	 * Gets the date after which the item no longer recurs (the RRULE UNTIL part);
	 * DateTime.MinValue when the recurrence is not limited by a date.
	 *
	 * @return The end of the range.
	 */
	public final DateTime getRangeEnd()
	{
		return endDate;
	}

	public final void setRangeEnd(DateTime value)
	{
		endDate = value == null ? DateTime.MinValue.Clone() : value.Clone();
		if (DateTime.op_Inequality(endDate, DateTime.MinValue))
		{
			occurs = 0;
		}
	}

	/**
	 * Sets the date bound of the recurrence read from the RRULE UNTIL part.
	 *
	 * @param value The date.
	 */
	final void setStartDate(DateTime value)
	{
		setRangeEnd(value);
	}

	/**
	 * Parses an RRULE value into a recurrence pattern.
	 *
	 * @param value The RRULE value (e.g. FREQ=WEEKLY;BYDAY=MO).
	 * @return The recurrence pattern.
	 */
	static RecurrencePattern to_RecurrencePattern(String value)
	{
		return RecurrenceProperty.toRecurrencePattern(new RecurrenceProperty(new ParameterList(), value));
	}

	static RecurrenceProperty toRecurrenceProperty(DailyRecurrencePattern pattern)
	{
		return new RecurrenceProperty(createRule(DAILY, pattern));
	}

	static RecurrenceProperty toRecurrenceProperty(WeeklyRecurrencePattern pattern)
	{
		ContentParams rule = createRule(WEEKLY, pattern);
		if (pattern.getStartDays() != null)
		{
			for (int day : pattern.getStartDays())
			{
				addDays(rule, day, 0);
			}
		}
		return new RecurrenceProperty(rule);
	}

	static RecurrenceProperty toRecurrenceProperty(MonthlyRecurrencePattern pattern)
	{
		ContentParams rule = createRule(MONTHLY, pattern);
		addDayOfMonth(rule, pattern.getStartOffset(), pattern.getStartDay(), pattern.getStartPosition());
		return new RecurrenceProperty(rule);
	}

	static RecurrenceProperty toRecurrenceProperty(YearlyRecurrencePattern pattern)
	{
		ContentParams rule = createRule(YEARLY, pattern);
		if (pattern.getStartMonth() > 0)
		{
			rule.getTags().addItem(pattern.getStartMonth());
		}
		addDayOfMonth(rule, pattern.getStartOffset(), pattern.getStartDay(), pattern.getStartPosition());
		return new RecurrenceProperty(rule);
	}

	// FREQ, COUNT, UNTIL, INTERVAL and WKST parts
	private static ContentParams createRule(String frequency, RecurrencePattern pattern)
	{
		ContentParams rule = new ContentParams(frequency, pattern.getOccurs() > 0 ? pattern.getOccurs() : -1);
		if (pattern.getOccurs() <= 0 && DateTime.op_Inequality(pattern.getRangeEnd(), DateTime.MinValue))
		{
			rule.setFile(new ZonedDateTime(pattern.getRangeEnd().Clone(), true));
		}
		if (pattern.getInterval() > 1)
		{
			rule.setCount(pattern.getInterval());
		}
		if (pattern.getWeekStart() >= 1 && pattern.getWeekStart() <= 7)
		{
			rule.setComment(DAY_NAMES[pattern.getWeekStart() - 1]);
		}
		return rule;
	}

	// BYMONTHDAY, or BYDAY with BYSETPOS (position 5 is the last one, -1; a position below 1 is not set)
	private static void addDayOfMonth(ContentParams rule, int offset, int day, int position)
	{
		if (offset > 0)
		{
			rule.getExtensions().addItem(offset);
		}
		else if (day > 0)
		{
			addDays(rule, day, 0);
			if (position >= 1)
			{
				rule.getUrls().addItem(position == 5 ? -1 : position);
			}
		}
	}

	// day codes 1-7 are single days, 8 every day, 9 the week days, 10 the weekend days
	private static void addDays(ContentParams rule, int day, int rank)
	{
		if (day >= 1 && day <= 7)
		{
			rule.getDigests().addItem(new WeekdayValue(DAY_NAMES[day - 1], rank));
		}
		else if (day == 8)
		{
			for (int i = 0; i < 7; i++)
			{
				rule.getDigests().addItem(new WeekdayValue(DAY_NAMES[i], rank));
			}
		}
		else if (day == 9)
		{
			for (int i = 0; i < 5; i++)
			{
				rule.getDigests().addItem(new WeekdayValue(DAY_NAMES[i], rank));
			}
		}
		else if (day == 10)
		{
			rule.getDigests().addItem(new WeekdayValue(DAY_NAMES[5], rank));
			rule.getDigests().addItem(new WeekdayValue(DAY_NAMES[6], rank));
		}
	}
}
