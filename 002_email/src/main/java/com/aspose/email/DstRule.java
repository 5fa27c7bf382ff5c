package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DstRule
{
	private int year;

	public final int getYear()
	{
		return year;
	}

	private String time;

	public final String getTime()
	{
		return time;
	}

	private short week;

	public final short getWeek()
	{
		return week;
	}

	private short month;

	public final short getMonth()
	{
		return month;
	}

	private String dayOfWeek;

	public final String getDayOfWeek()
	{
		return dayOfWeek;
	}

	private String date;

	public final String getDate()
	{
		return date;
	}

	/**
	 Creates a DST rule from the given values.
	 @param year
	 @param startTime
	 @param week
	 @param month
	 @param dayOfWeek
	 @param dayOfMonth
	*/
	public DstRule(int year, String startTime, short week, short month, String dayOfWeek, String dayOfMonth)
	{
		this.year = year;
		this.time = startTime;
		this.week = week;
		this.month = month;
		this.dayOfWeek = dayOfWeek;
		this.date = dayOfMonth;
	}

	/**
	 Converts this DST rule to a date-time.
	 @param year the year the DateTime will represent
	 @return a new date-time for this rule within the year given
	 @throws InvalidOperationException if week or month is missing or the date check fails
	*/
	public final DateTime toDateTime(int year)
	{
		// handle starting day given by weekday within month
		if (getWeek() != 0 && getMonth() != 0)
		{
			TimeSpan time = new TimeSpan();
			TimeSpan[] timeLocalArray = new TimeSpan[] { time };
			TimeSpan.tryParse(getTime(), timeLocalArray);
			timeLocalArray[0].CloneTo(time);
			if (!StringHelper.isNullOrEmpty(getDate()))
			{
				int[] yearLocal = { 0 };
				boolean valid = IntFormatter.tryParse(getDate(), yearLocal) && yearLocal[0] == year;
				int dateYear = yearLocal[0];
				// sanity check
				if (!valid)
				{
					throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.getDate() }));
				}
				// when specific year is given - use it
				if (dateYear > 0)
				{
					return new DateTime(dateYear, getMonth(), getWeek(), time.getHours(), time.getMinutes(), time.getSeconds());
				}
			}

			// the given month is assumed to be correct
			DateTime day = new DateTime(year, getMonth(), 1, time.getHours(), time.getMinutes(), time.getSeconds());

			// only when a valid weekday is given
			if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(DayOfWeek.class), this.getDayOfWeek()))
			{
				// walk to the next day of week from the first day of month
				int delta = (int)com.aspose.email.system.Enum.parse(TypeConverter.typeOf(DayOfWeek.class),
					this.getDayOfWeek()) - day.getDayOfWeek();
				// walk forward to correct day of week
				if (delta < 0)
				{
					delta += 7;
				}
				// walk forward to target week
				delta += (getWeek() - 1) * 7;

				// update DateTime for this week
				day.addDays(delta).CloneTo(day);
				// went past the month
				if (day.getMonth() > getMonth())
				{
					// perform corrective wrap
					day.addDays(-7.0).CloneTo(day);	// one week back
				}
			}
			return day;
		}
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}
}
