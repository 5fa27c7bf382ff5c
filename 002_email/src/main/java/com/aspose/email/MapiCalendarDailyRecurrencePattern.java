package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;

/**
 * <p>
 * Represents a daily recurrence pattern: the item recurs every n days, or on every week day.
 * </p>
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// PidLidAppointmentRecur period: the number of days between occurrences
	private long period;
	// days of the week of the every-week-day pattern (pattern type Week): bit 0 Sunday ... bit 6 Saturday
	private int dayOfWeek;

	/**
	 * Initializes a new instance of the MapiCalendarDailyRecurrencePattern class.
	 */
	public MapiCalendarDailyRecurrencePattern()
	{
		super.setFrequency(MapiCalendarRecurrenceFrequency.Daily);
	}

	@Override
	int getInterval()
	{
		// minutes in the period
		return 1440 * (int) this.period;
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
	 * Gets the days of the week of the every-week-day pattern (bit 0 Sunday ... bit 6 Saturday).
	 */
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	@Override
	void readPattern(LittleEndianReader reader)
	{
		if (getPatternType() == MapiCalendarRecurrencePatternType.Week)
		{
			// PatternTypeSpecific: the day mask in the first byte of four
			this.dayOfWeek = reader.readByte() & 0x7f;
			reader.readBytes(3);
		}
	}

	@Override
	RecurrenceData getRecurrenceRule()
	{
		if (getPatternType() == MapiCalendarRecurrencePatternType.Week)
		{
			// every week day: a weekly rule on the days of the mask
			return MapiCalendarWeeklyRecurrencePattern.buildRule(this, "WEEKLY", 1, this.dayOfWeek);
		}
		return MapiCalendarWeeklyRecurrencePattern.buildRule(this, "DAILY", (int) this.period, 0);
	}
}
