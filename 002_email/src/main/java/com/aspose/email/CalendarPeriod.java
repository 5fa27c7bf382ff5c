/*
 * Represents a time span as a start plus either a stored end or a stored duration, and computes
 * the missing one on demand in getEnd and getDuration. Parsing splits the text at the first '/'
 * and tries the second half as a date-time before falling back to a duration. Range tests built on
 * matchesRange drive overlaps, contains and subtract, and compareTo orders by start, then end,
 * then duration.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

public class CalendarPeriod implements Comparable
{
	
	
	private final CalendarDateTime start;
	
	/**
	 * Each constructor fills either end or duration and leaves the other null.
	 */
	private CalendarDateTime end;
	
	private CalendarDuration duration;
	
	public CalendarDuration getDuration()
	{
		if (end != null)
		{
			return new CalendarDuration(start.getDateTime().Clone(), end.getDateTime().Clone());
		}
		else
		{
			return duration;
		}
	}
	
	
	/**
	 * Without a stored end, a new object is computed from start plus duration on each call and
	 * takes start's UTC flag, so changes made to the returned object are not kept.
	 */
	public CalendarDateTime getEnd()
	{
		if (end == null)
		{
			CalendarDateTime newEnd = 
				new CalendarDateTime(duration.addTo(start.getDateTime().Clone()).Clone());
			newEnd.setUtc(start.getUtc());
			return newEnd;
		}
		else
		{
			return end;
		}
	}
	
	
	public CalendarDateTime getStart()
	{
		return start;
	}
	
	
	
	
	public boolean getEmpty()
	{
		return DateTime.op_Equality(getStart().getDateTime(), getEnd().getDateTime());
	}
	
	
	/**
	 * Only a stored end is updated, since a computed end is rebuilt from start on each getEnd
	 * call. setTimeZone below works the same way.
	 */
	public void setUtc(boolean value)
	{
		start.setUtc(value);
		if (end != null)
		{
			getEnd().setUtc(value);
		}
	}
	
	
	public void setTimeZone(TimeZoneData2 value)
	{
		start.setUtc(false);
		start.setTimeZone(value);
		if (end != null)
		{
			getEnd().setUtc(false);
			getEnd().setTimeZone(value);
		}
	}
	
	/**
	 * The start is the text before the first '/' (char 47). If the rest fails as a
	 * CalendarDateTime with a FormatException, it is parsed as a CalendarDuration, and a failure
	 * there propagates.
	 */
	public CalendarPeriod(String aValue)
	{
		{
			start = new CalendarDateTime(com.aspose.email.internal.helpers.StringHelper.substring(aValue, 0, com.aspose.email.internal.helpers.StringHelper
				.indexOf(aValue, (char)47) - 0));
			try
			{
				end = new CalendarDateTime(com.aspose.email.internal.helpers.StringHelper
					.substring(aValue, com.aspose.email.internal.helpers.StringHelper.indexOf(aValue, (char)47) + 1));
			}
			catch(FormatException ignored)
			{
				duration = new CalendarDuration(com.aspose.email.internal.helpers.StringHelper
					.substring(aValue, com.aspose.email.internal.helpers.StringHelper.indexOf(aValue, (char)47) + 1));
			}
		}
	}
	
	/**
	 * The end object passed in is changed: it takes start's UTC flag and, when start is not UTC,
	 * start's time zone.
	 */
	public CalendarPeriod(CalendarDateTime start, CalendarDateTime end)
	{
		{
			this.start = start;
			this.end = end;
			if (end != null)
			{
				end.setUtc(start.getUtc());
				if (!start.getUtc())
				{
					end.setTimeZone(start.getTimeZone());
				}
			}
		}
	}
	
	public CalendarPeriod(CalendarDateTime start, CalendarDuration duration)
	{
		{
			this.start = start;
			this.duration = duration;
		}
	}
	
	boolean matchesRange(DateTime[] time)
	{
		return matchesRange(time, 3);
	}
	
	// Bit 1 makes the start bound inclusive, bit 2 the end bound.
	boolean matchesRange(DateTime[] time, int comparison)
	{
		// Only time[0] is tested. Example for 10:00 to 11:00: 10:00 with comparison 3 passes, and
		// with 2 it fails because the start bound is exclusive. 11:00 with 1 fails because the end
		// must then be later than 11:00.
		boolean startIsCorrect = false;
		if ((comparison & 0x01) > 0)
		{
			startIsCorrect = !DateTime.op_GreaterThan(getStart().getDateTime(), time[0]);
		}
		else
		{
			startIsCorrect = DateTime.op_LessThan(getStart().getDateTime(), time[0]);
		}
		boolean endIsCorrect = false;
		if ((comparison & 0x02) > 0)
		{
			endIsCorrect = startIsCorrect ? !DateTime.op_LessThan(getEnd().getDateTime(), time[0]) : false;
		}
		else
		{
			endIsCorrect = startIsCorrect ? DateTime.op_GreaterThan(getEnd().getDateTime(), time[0]) : false;
		}
		return endIsCorrect;
	}
	
	boolean overlaps(CalendarPeriod period)
	{
		
		// Runs two inclusive start-in-range tests, each rejecting the case where the other
		// period's end equals that start. So 10:00–11:00 and 11:00–12:00 do not overlap: 11:00
		// lies in the first period but equals its end.
		boolean condition = false;
		DateTime dt1 = (getStart().getDateTime().Clone());
		DateTime[] t1 = new DateTime[]{dt1};
		condition |= period.matchesRange(t1) && DateTime.op_Inequality(period.getEnd().getDateTime(), getStart().getDateTime
			());
		t1[0].CloneTo(dt1);
		if (condition)
		{
			return true;
		}
		
		DateTime dt2 = (period.getStart().getDateTime().Clone());
		DateTime[] t2 = new DateTime[]{dt2};
		condition |= matchesRange(t2) && DateTime.op_Inequality(getEnd().getDateTime(), period.getStart
			().getDateTime());
		t2[0].CloneTo(dt2);
		if (condition)
		{
			return true;
		}
		return false;
	}
	
	boolean touches(CalendarPeriod period)
	{
		
		boolean condition = false;
		condition |= DateTime.op_Equality(getStart().getDateTime(), period.getEnd().getDateTime());
		if (condition)
		{
			return true;
		}
		
		condition |= DateTime.op_Equality(getEnd().getDateTime(), period.getStart().getDateTime());
		if (condition)
		{
			return true;
		}
		return false;
	}
	
	boolean contains(CalendarPeriod period)
	{
		// Both bounds of the argument must lie within this period, inclusive at both ends.
		DateTime st = period.getStart().getDateTime().Clone();
		DateTime et = period.getEnd().getDateTime().Clone();
		DateTime[] start = new DateTime[]{st};
		DateTime[] end = new DateTime[]{et};
		return matchesRange(start) && matchesRange(end);
	}
	
	// Returns the period from the earlier start to the later end.
	CalendarPeriod union(CalendarPeriod period)
	{
		
		
		CalendarDateTime newStart;
		CalendarDateTime newEnd;

		// A null argument yields a new period over this one's bounds. On equal starts or equal
		// ends the argument's bound wins. The constructor then rewrites the chosen end's UTC flag
		// and time zone, and that end may be another period's stored end object.
		if (period == null)
		{
			newStart = getStart();
			newEnd = getEnd();
		}
		else
		{
			if (DateTime.op_LessThan(getStart().getDateTime(), period.getStart().getDateTime()
				))
			{
				newStart = getStart();
			}
			else
			{
				newStart = period.getStart();
			}

			if (DateTime.op_GreaterThan(getEnd().getDateTime(), period.getEnd
				().getDateTime()))
			{
				newEnd = getEnd();
			}
			else
			{
				newEnd = period.getEnd();
			}
		}

		return new CalendarPeriod(newStart, newEnd);
	}
	
	CalendarPeriodCollection subtract(CalendarPeriod period)
	{
		
		
		// Example for 9:00–12:00: removing 10:00–11:00 gives 9:00–10:00 and 11:00–12:00; removing
		// 8:00–10:00 gives 10:00–12:00; removing 11:00–13:00 gives 9:00–11:00. A covering period
		// gives an empty collection, and one that does not overlap gives this period itself.
		CalendarPeriodCollection periods = new CalendarPeriodCollection();
		if (period.contains(this))
		{
			return periods;
		}
		
		if (!period.overlaps(this))
		{
			periods.add(this);
			return periods;
		}
		
		CalendarDateTime start;
		CalendarDateTime end;
		if (!DateTime.op_GreaterThan(period.getStart().getDateTime(), getStart().getDateTime()))
		{
			start = period.getEnd();
			end = getEnd();
		}
		else if (!DateTime.op_LessThan(period.getEnd().getDateTime(), getEnd
			().getDateTime()))
		{
			start = getStart();
			end = period.getStart();
		}
		else
		{
			periods.add(new CalendarPeriod(getStart(), period.
				getStart()));
			start = period.getEnd();
			end = getEnd();
		}
		
		periods.add(new CalendarPeriod(start, end));
		return periods;
	}
	
	@Override
	public String toString()
	{
		
		com.aspose.email.internal.text.TextBuffer builder = new com.aspose.email.internal.text.TextBuffer();
		builder.append(start);
		builder.append((char)47);
		// Writes the end when one is stored and the duration otherwise, keeping the form the value
		// was built with.
		if (end != null)
		{
			builder.append(end);
		}
		else
		{
			builder.append(duration);
		}
		return builder.toString();
	}

	
	
	
	@Override
	public int compareTo(Object other)
	{
		// Casts, so an argument of another class fails with ClassCastException.
		return compareTo((CalendarPeriod)other);
	}

	/**
	 * Throws on null. The end comparison runs only when this period has a stored end, against the
	 * other's end, which may be computed. Ties fall through to durations.
	 */
	public int compareTo(CalendarPeriod other)
	{
		if (other == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		int startCompare = getStart().getDateTime().compareTo(other.getStart().getDateTime()
			.Clone());
		if (startCompare != 0)
		{
			return startCompare;
		}
		if (end != null)
		{
			int endCompare = end.getDateTime().compareTo(other.getEnd().getDateTime().Clone());
			if (endCompare != 0)
			{
				return endCompare;
			}
		}
		return getDuration().compareTo(other.getDuration());
	}
}
