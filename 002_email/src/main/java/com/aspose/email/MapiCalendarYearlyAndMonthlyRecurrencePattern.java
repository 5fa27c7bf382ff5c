/*
 * Holds a monthly or yearly recurrence and turns it into a recurrence rule. readPattern fills
 * either the day of month or the weekday bits and position, depending on the pattern type.
 * getRecurrenceRule then builds the rule from those fields plus the period, month and inherited
 * week start and occurrence count. getFrequency and getRecurrenceRule use the same period test, so
 * the frequency and the yearly or monthly rule always agree.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;

/** 
 Represents yearly and monthly recurrence pattern.
*/
public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	/** 
	 PidLidAppointmentRecur recur period.
	*/
	private long period;
	/** 
	 Day of month of calendar item.
	*/
	private long day;
	/** 
	 Day of week.
	*/
	private int dayOfWeek;
	/** 
	 Calendar item position according date.
	*/
	private int position;
	/** 
	 Calendar item month id.
	*/
	private int month;

	/** 
	 Constructor.
	*/
	public MapiCalendarYearlyAndMonthlyRecurrencePattern()
	{
		// getFrequency below returns a value computed from the period, not the one set here.
		super.setFrequency(8204);
	}

	@Override
	int getInterval()
	{
		// Scales the period by 43200, so a period of 2 gives 86400; the cast keeps only the low 32
		// bits.
		return 43200 * (int)this.period;
	}

	@Override
	public int getFrequency()
	{
		// The period is read as unsigned 32-bit; a multiple of 12 such as 24 gives 8205, anything
		// else such as 3 gives 8204.
		return (period & 0xffffffffL) % 12L == 0L ? 8205 : 8204;
	}

	@Override
	public long getPeriod()
	{
		return period;
	}

	@Override
	public void setPeriod(long value)
	{
		this.period = value;
	}

	/** 
	 Day of month of calendar item.
	*/
	public final long getDay()
	{
		return day;
	}
	public final void setDay(long value)
	{
		day = value;
	}

	/** 
	 Day of week.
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
	 Calendar item position according date.
	*/
	public final int getPosition()
	{
		return position;
	}
	public final void setPosition(int value)
	{
		position = value;
	}

	/** 
	 Calendar item month id.
	*/
	final int getMonth()
	{
		return month;
	}
	final void setMonth(int month)
	{
		this.month = month;
	}

	/** 
	 Parses additional data.
	 
	 @param reader Binary reader.
	*/
	@Override
	void readPattern(LittleEndianReader reader)
	{
		// Branches on the pattern type already set, so it must be assigned before reading; any
		// other type throws.
		switch (getPatternType())
		{
			case MapiCalendarRecurrencePatternType.MonthEnd:
			case MapiCalendarRecurrencePatternType.Month:
			case MapiCalendarRecurrencePatternType.HjMonth:
			case MapiCalendarRecurrencePatternType.HjMonthEnd:
				this.day = reader.readLong();
				break;
			case MapiCalendarRecurrencePatternType.MonthNth:
			case MapiCalendarRecurrencePatternType.HjMonthNth:
				// Only the first byte holds the weekday bits; the next three bytes are skipped so
				// the position is read after them.
				this.dayOfWeek = reader.readByte() & 0xff;
				reader.readBytes(3);
				this.position = (int)reader.readLong();
				break;
			default:
				throw new AsposeException(StringHelper.concat(new String[]{}));
		}

	}

	/** 
	 Returns rrule according calendar item property.
	 
	 @return Rrule.
	*/
	@Override
	RecurrenceData getRecurrenceRule()
	{
		// A period of 24 gives a yearly rule with interval 2; a period of 3 gives a monthly rule
		// with interval 3.
		RecurrenceData rrule = new RecurrenceData((this.period & 0xffffffffL) % 12L == 0L ? RecurrenceData.YEARLY : RecurrenceData.MONTHLY, (int)this.getOccurrenceCount());
		rrule.setWeekStart(RecurrenceRule.dayCode(super.getWeekStartDay()));
		rrule.setInterval((this.period & 0xffffffffL) % 12L == 0L ? (int)((this.period & 0xffffffffL) / 12L) : (int)this.period);
		// A zero day means none, so Nth patterns add no day of month.
		if ((this.day & 0xffffffffL) != 0L)
		{
			rrule.getDaysOfMonth().add((int)this.day);
		}
		// Bit 0x01 is Sunday up to 0x40 for Saturday; a mask of 0x22 adds Monday and Friday.
		if ((this.dayOfWeek & 0x01) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.SUNDAY);
		}
		if ((this.dayOfWeek & 0x02) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.MONDAY);
		}
		if ((this.dayOfWeek & 0x04) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.TUESDAY);
		}
		if ((this.dayOfWeek & 0x08) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.WEDNESDAY);
		}
		if ((this.dayOfWeek & 0x10) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.THURSDAY);
		}
		if ((this.dayOfWeek & 0x20) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.FRIDAY);
		}
		if ((this.dayOfWeek & 0x40) > 0)
		{
			rrule.getDaysOfWeek().add(RuleEntry.SATURDAY);
		}

		if (this.getMonth() != 0)
		{
			rrule.getMonths().add(this.getMonth());
		}

		// Positions 1 to 4 are copied as they are and 5 becomes -1 for the last occurrence; any
		// other value adds no position.
		switch (this.getPosition())
		{
			case 1:
				rrule.getPositions().add(1);
				break;
			case 2:
				rrule.getPositions().add(2);
				break;
			case 3:
				rrule.getPositions().add(3);
				break;
			case 4:
				rrule.getPositions().add(4);
				break;
			case 5:
				rrule.getPositions().add(-1);
				break;
		}

		return rrule;
	}
}
