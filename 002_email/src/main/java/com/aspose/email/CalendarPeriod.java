package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

public class CalendarPeriod implements Comparable
{
	
	
	private final CalendarDateTime start;
	
	private CalendarDateTime end;
	
	private CalendarDuration duration;
	
	public CalendarDuration getDuration()
	{
		if (end != null)
		{
			return new CalendarDuration(start.c().Clone(), end.c().Clone());
		}
		else
		{
			return duration;
		}
	}
	
	
	public CalendarDateTime getEnd()
	{
		if (end == null)
		{
			CalendarDateTime newEnd = 
				new CalendarDateTime(duration.a(start.c().Clone()).Clone());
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
		return DateTime.op_Equality(getStart().c(), getEnd().c());
	}
	
	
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
	
	public CalendarPeriod(String aValue)
	{
		{
			start = new CalendarDateTime(com.aspose.email.internal.b.an.b(aValue, 0, com.aspose.email.internal.b.an
				.d(aValue, (char)47) - 0));
			try
			{
				end = new CalendarDateTime(com.aspose.email.internal.b.an
					.a(aValue, com.aspose.email.internal.b.an.d(aValue, (char)47) + 1));
			}
			catch(FormatException ignored)
			{
				duration = new CalendarDuration(aValue);
			}
		}
	}
	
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
		boolean startIsCorrect = false;
		if ((comparison & 0x01) > 0)
		{
			startIsCorrect = !DateTime.op_GreaterThan(getStart().c(), time[0]);
		}
		else
		{
			startIsCorrect = DateTime.op_LessThan(getStart().c(), time[0]);
		}
		boolean endIsCorrect = false;
		if ((comparison & 0x02) > 0)
		{
			endIsCorrect = startIsCorrect ? !DateTime.op_LessThan(getEnd().c(), time[0]) : false;
		}
		else
		{
			endIsCorrect = startIsCorrect ? DateTime.op_GreaterThan(getEnd().c(), time[0]) : false;
		}
		return endIsCorrect;
	}
	
	boolean overlaps(CalendarPeriod period)
	{
		
		boolean condition = false;
		DateTime dt1 = (getStart().c().Clone());
		DateTime[] t1 = new DateTime[]{dt1};
		condition |= period.matchesRange(t1) && DateTime.op_Inequality(period.getEnd().c(), getStart().c
			());
		t1[0].CloneTo(dt1);
		if (condition)
		{
			return true;
		}
		
		DateTime dt2 = (period.getStart().c().Clone());
		DateTime[] t2 = new DateTime[]{dt2};
		condition |= matchesRange(t2) && DateTime.op_Inequality(getEnd().c(), period.getStart
			().c());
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
		condition |= DateTime.op_Equality(getStart().c(), period.getEnd().c());
		if (condition)
		{
			return true;
		}
		
		condition |= DateTime.op_Equality(getEnd().c(), period.getStart().c());
		if (condition)
		{
			return true;
		}
		return false;
	}
	
	boolean contains(CalendarPeriod period)
	{
		DateTime st = period.getStart().c().Clone();
		DateTime et = period.getEnd().c().Clone();
		DateTime[] start = new DateTime[]{st};
		DateTime[] end = new DateTime[]{et};
		return matchesRange(start) && matchesRange(end);
	}
	
	// Returns the period from the earlier start to the later end.
	CalendarPeriod union(CalendarPeriod period)
	{
		
		
		CalendarDateTime newStart;
		CalendarDateTime newEnd;

		if (period == null)
		{
			newStart = getStart();
			newEnd = getEnd();
		}
		else
		{
			if (Iso8601.op_LessThan(getStart(), period.getStart()
				))
			{
				newStart = getStart();
			}
			else
			{
				newStart = period.getStart();
			}

			if (Iso8601.op_GreaterThan(getEnd(), period.getEnd
				()))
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
		if (!Iso8601.op_GreaterThan(period.getStart(), getStart()))
		{
			start = period.getEnd();
			end = getEnd();
		}
		else if (!Iso8601.op_LessThan(period.getEnd(), getEnd
			()))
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
		
		com.aspose.email.internal.ac.t builder = new com.aspose.email.internal.ac.t();
		builder.a(start);
		builder.a((char)47);
		if (end != null)
		{
			builder.a(end);
		}
		else
		{
			builder.a(duration);
		}
		return builder.toString();
	}

	
	
	
	@Override
	public int compareTo(Object other)
	{
		return compareTo((CalendarPeriod)other);
	}

	public int compareTo(CalendarPeriod other)
	{
		if (other == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		int startCompare = getStart().c().compareTo(other.getStart().c()
			.Clone());
		if (startCompare != 0)
		{
			return startCompare;
		}
		if (end != null)
		{
			int endCompare = end.c().compareTo(other.getEnd().c().Clone());
			if (endCompare != 0)
			{
				return endCompare;
			}
		}
		return getDuration().compareTo(other.getDuration());
	}
}
