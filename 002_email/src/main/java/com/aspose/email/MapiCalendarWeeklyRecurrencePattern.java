package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.DateTime;

/**
 * <p>
 * Represents a weekly recurrence pattern: the item recurs every n weeks on the days of the week mask.
 * </p>
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// two-letter day names, indexed by the bit of the day in the mask (0 = Sunday)
	static final String[] DAY_NAMES = new String[] { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

	// PidLidAppointmentRecur period: the number of weeks between occurrences
	private long period;
	// days of the week: bit 0 Sunday ... bit 6 Saturday
	private int dayOfWeek;

	/**
	 * Initializes a new instance of the MapiCalendarWeeklyRecurrencePattern class.
	 */
	public MapiCalendarWeeklyRecurrencePattern()
	{
		super.setFrequency(MapiCalendarRecurrenceFrequency.Weekly);
	}

	@Override
	int getInterval()
	{
		// minutes in the period
		return 10080 * (int) this.period;
	}

	@Override
	public long getPeriod()
	{
		return period;
	}

	@Override
	public void setPeriod(long value)
	{
		period = value;
	}

	/**
	 * Gets or sets the days of the week on which the item recurs (bit 0 Sunday ... bit 6 Saturday).
	 */
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * Gets the end date of the pattern.
	 */
	final DateTime getPatternEndDate()
	{
		return getEndDateValue();
	}

	/**
	 * Gets the pattern as an RRULE value.
	 */
	final RecurrenceData getRecurrenceData()
	{
		return getRecurrenceRule();
	}

	@Override
	void readPattern(LittleEndianReader reader)
	{
		// PatternTypeSpecific: the day mask in the first byte of four
		this.dayOfWeek = reader.readByte() & 0x7f;
		reader.readBytes(3);
	}

	@Override
	RecurrenceData getRecurrenceRule()
	{
		return buildRule(this, "WEEKLY", (int) this.period, this.dayOfWeek);
	}

	// Builds the RRULE value: FREQ, COUNT (when the pattern ends after a date or a number of occurrences),
	// INTERVAL, WKST and BYDAY from the day-of-week mask.
	static RecurrenceData buildRule(MapiCalendarRecurrencePattern pattern, String frequency, int interval, int dayOfWeekMask)
	{
		int count = pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate
				|| pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterNOccurrences
				? (int) pattern.getOccurrenceCount()
				: 0;
		RecurrenceData rule = new RecurrenceData(frequency, count);
		if (pattern.getWeekStartDay() >= 0 && pattern.getWeekStartDay() < DAY_NAMES.length)
		{
			rule.setWeekStart(DAY_NAMES[pattern.getWeekStartDay()]);
		}
		if (interval > 1)
		{
			rule.setInterval(interval);
		}
		for (int day = 0; day < DAY_NAMES.length; day++)
		{
			if ((dayOfWeekMask & (1 << day)) != 0)
			{
				rule.getDaysOfWeek().add(new WeekdayValue(DAY_NAMES[day], 0));
			}
		}
		return rule;
	}
}
