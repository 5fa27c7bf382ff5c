/*
 * Holds a start and an end date-time, which the several accessor pairs read and write. Every
 * setter and the two-argument constructor store a clone of the value they are given, so a null
 * argument throws NullPointerException. Every getter returns the stored field itself, without
 * cloning.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents a range of time: its start and its end.
 */
public final class DateRange
{
	/**
	 * Both bounds default to a clone of DateTime.MinValue, which is what the no-argument
	 * constructor leaves in place.
	 */
	private DateTime start = DateTime.MinValue.Clone();
	private DateTime end = DateTime.MinValue.Clone();

	/**
	 * Initializes a new instance of the DateRange class with no start and no end.
	 */
	public DateRange()
	{
	}

	/**
	 * Clones both arguments, so neither may be null.
	 */
	DateRange(DateTime start, DateTime end)
	{
		this.start = start.Clone();
		this.end = end.Clone();
	}

	final DateTime start()
	{
		return start;
	}

	final DateTime end()
	{
		return end;
	}

	final DateTime getStartDate()
	{
		return start;
	}

	final void setStartDate(DateTime value)
	{
		start = value.Clone();
	}

	final DateTime getEndDate()
	{
		return end;
	}

	final void setEndDate(DateTime value)
	{
		end = value.Clone();
	}

	final void setStart(DateTime value)
	{
		start = value.Clone();
	}

	final void setEnd(DateTime value)
	{
		end = value.Clone();
	}

	final DateTime getStartDateTime()
	{
		return start;
	}

	final void setStartDateTime(DateTime value)
	{
		start = value.Clone();
	}

	final DateTime getEndDateTime()
	{
		return end;
	}

	final void setEndDateTime(DateTime value)
	{
		end = value.Clone();
	}

	final DateTime getStartDateInternal()
	{
		return start;
	}

	final void setStartDateInternal(DateTime value)
	{
		start = value.Clone();
	}

	final DateTime getEndDateInternal()
	{
		return end;
	}

	final void setEndDateInternal(DateTime value)
	{
		end = value.Clone();
	}
}
