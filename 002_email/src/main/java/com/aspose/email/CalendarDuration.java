package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/**
 * Represents the DURATION field.
 */
public class CalendarDuration implements Comparable
{
	/**
	 * Gets the number of days in the duration.
	 * Default value is 0.
	 */
	private int days;

	public int getDays()
	{
		return days;
	}

	/**
	 * Gets the number of hours in the duration.
	 * Default value is 0.
	 */
	private int hours;

	public int getHours()
	{
		return hours;
	}

	/**
	 * Gets the number of minutes in the duration.
	 * Default value is 0.
	 */
	private int minutes;

	public int getMinutes()
	{
		return minutes;
	}

	/**
	 * Gets a value indicating whether the duration is negative.
	 * Default value is false.
	 */
	private boolean negative;

	public boolean getNegative()
	{
		return negative;
	}

	/**
	 * Gets the number of seconds in the duration.
	 * Default value is 0.
	 */
	private int seconds;

	public int getSeconds()
	{
		return seconds;
	}

	/**
	 * Gets the number of weeks in the duration.
	 * Default value is 0.
	 */
	private int weeks;

	public int getWeeks()
	{
		return weeks;
	}

	/**
	 * Initializes a new instance of the {@link CalendarDuration} class.
	 * @param durationString The string that represents the duration in the ICal format.
	 */
	public CalendarDuration(String durationString)
	{
		negative = false;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;

		String previous = null;
		String current = null;

		java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(durationString,StringDecoder.decode(new byte[]{}), true);

		while (tokenizer.hasMoreTokens())
		{
			previous = current;
			current = tokenizer.nextToken();

			if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				negative = false;
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				negative = true;
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				continue;
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				if (previous != null)
				{
					weeks = Integer.parseInt(previous);
				}
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				if (previous != null)
				{
					days = Integer.parseInt(previous);
				}
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				continue;
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				if (previous != null)
				{
					hours = Integer.parseInt(previous);
				}
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				if (previous != null)
				{
					minutes = Integer.parseInt(previous);
				}
			}
			else if (StringHelper.equals(StringDecoder.decode(new byte[]{}), current))
			{
				if (previous != null)
				{
					seconds = Integer.parseInt(previous);
				}
			}
		}
	}

	/**
	 * Initializes a new instance of the {@link CalendarDuration} class.
	 * @param weeks The number of weeks.
	 */
	public CalendarDuration(int weeks)
	{
		this.weeks = Math.abs(weeks);
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;

		negative = true == (weeks < 0);
	}

	/**
	 * Initializes a new instance of the {@link CalendarDuration} class.
	 * @param days The number of days.
	 * @param hours The number of hours.
	 * @param minutes The number of minutes.
	 * @param seconds The number of seconds.
	 */
	public CalendarDuration(int days, int hours, int minutes, int seconds)
	{
		if ((days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) || (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0))
		{
			weeks = 0;
			this.days = Math.abs(days);
			this.hours = Math.abs(hours);
			this.minutes = Math.abs(minutes);
			this.seconds = Math.abs(seconds);
			negative = true == (days < 0 || hours < 0 || minutes < 0 || seconds < 0);
		}
		else
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Initializes a new instance of the {@link CalendarDuration} class.
	 * @param startDate Start date of the duration.
	 * @param endDate End date of the duration.
	 */
	CalendarDuration(DateTime startDate, DateTime endDate)
	{
		super();
		negative = startDate.compareTo(endDate.Clone()) > 0;

		if (negative)
		{
			DateTime tempDate = startDate.Clone();
			endDate.CloneTo(startDate);
			tempDate.CloneTo(endDate);
		}

		TimeSpan interval = DateTime.op_Subtraction(endDate, startDate).Clone();

		days = interval.getDays();
		hours = interval.getHours();
		minutes = interval.getMinutes();
		seconds = interval.getSeconds();

		weeks = 0;
	}
	
	/**
	 * Initializes a new instance of the {@link CalendarDuration} class.
	 * @param start the start date
	 * @param end the end date
	 */
	public CalendarDuration(Date start, Date end)
	{
		this(DateTime.fromJava(start), DateTime.fromJava(end));
	}

	/**
	 * Adds a duration to a DateTime
	 * @param time DateTime to add to
	 * @return The DateTime with the duration added or subtracted.
	 */
	DateTime addTo(DateTime time)
	{
		TimeSpan timeSpan = new TimeSpan(weeks * 7 + days, hours, minutes, seconds);
		
		return getNegative() ? DateTime.op_Subtraction(time, timeSpan) : DateTime.op_Addition(time, timeSpan);
	}

	/**
	 * Adds two durations.
	 * @param other The other duration to add.
	 * @return The sum of the two durations.
	 */
	public CalendarDuration add(CalendarDuration other)
	{
		if ((!getNegative() && other.getNegative()) || (getNegative() && !other.getNegative()))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		CalendarDuration result;

		if (weeks > 0 && other.weeks > 0)
		{
			result = new CalendarDuration(weeks + other.weeks);
		}
		else
		{
			int newDays = weeks > 0 ? (weeks * 7) + this.days : this.days;
			int newHours = this.hours;
			int newMinutes = this.minutes;
			int newSeconds = this.seconds;

			if ((seconds + other.seconds) / 60 > 0)
			{
				newMinutes += ((seconds + other.seconds) / 60);
				newSeconds = (seconds + other.seconds) % 60;
			}
			else
			{
				newSeconds = seconds + other.seconds;
			}

			if ((newMinutes + other.minutes) / 60 > 0)
			{
				newHours += ((newMinutes + other.minutes) / 60);
				newMinutes = (newMinutes + other.minutes) % 60;
			}
			else
			{
				newMinutes = newMinutes + other.minutes;
			}

			if ((newHours + other.hours) / 24 > 0)
			{
				newDays += ((newHours + other.hours) / 24);
				newHours = (newHours + other.hours) % 24;
			}
			else
			{
				newHours = newHours + other.hours;
			}

			newDays += (other.weeks > 0 ? (other.weeks * 7) + other.days : other.days);

			result = new CalendarDuration(newDays, newHours, newMinutes, newSeconds);
		}

		result.negative = negative;
		return result;
	}

	/**
	 * Generates the ical string representation of the value of the field.
	 * @return The string representation of the value of the field.
	 */
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer();

		if (negative)
		{
			sb.append('-');
		}

		sb.append('P');

		if (weeks > 0)
		{
			sb.append(weeks);
			sb.append('W');
		}
		else
		{
			if (days > 0)
			{
				sb.append(days);
				sb.append('D');
			}

			if (hours > 0 || minutes > 0 || seconds > 0)
			{
				sb.append('T');

				if (hours > 0)
				{
					sb.append(hours);
					sb.append('H');
				}

				if (minutes > 0)
				{
					sb.append(minutes);
					sb.append('M');
				}

				if (seconds > 0)
				{
					sb.append(seconds);
					sb.append('S');
				}
			}

			if (hours + minutes + seconds + days + weeks == 0)
			{
				sb.append(StringDecoder.decode(new byte[]{}));
			}
		}

		return sb.toString();
	}
	
	/**
	 * Compares current duration with a specified time period and returns
	 * an integer that indicates whether the current duration is shorter than, the same length as, or longer than the specified time period.
	 * @param obj A duration to compare.
	 * @return A 32-bit signed integer that indicates whether the current duration is shorter than, the same length as, or longer than the specified time period. 
	 * Less than zero means the current duration is shorter than the parameter. Zero means the current duration is equal to the parameter. 
	 * Greater than zero means the current duration is longer than the parameter.
	 */
	public int compareTo(Object obj)
	{
		return compareTo((CalendarDuration)obj);
	}
	
	/**
	 * Checks whether this instance's fields are equal to the fields of supplied instance.
	 * @param other An instance to compare.
	 * @return Whether the fields of the two structures are equal.
	 */
	protected boolean equals(CalendarDuration other)
	{
		return negative == other.negative && days == other.days && weeks == other.weeks && hours == other.hours && minutes == other.minutes && seconds == other.seconds;
	}
	
	/**
	 * Compares current duration with a specified time period and returns
	 * an integer that indicates whether the current duration is shorter than, the same length as, or longer than the specified time period.
	 * @param dur A duration to compare.
	 * @return A 32-bit signed integer that indicates whether the current duration is shorter than, the same length as, or longer than the specified time period. 
	 * Less than zero means the current duration is shorter than the parameter. Zero means the current duration is equal to the parameter. 
	 * Greater than zero means the current duration is longer than the parameter.
	 */
	public int compareTo(CalendarDuration dur)
	{
		if (getNegative() != dur.getNegative())
		{
			return getNegative() ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		}

		if (getWeeks() != dur.getWeeks())
		{
			return getWeeks() - dur.getWeeks();
		}

		if (getDays() != dur.getDays())
		{
			return getDays() - dur.getDays();
		}

		if (getHours() != dur.getHours())
		{
			return getHours() - dur.getHours();
		}

		if (getMinutes() != dur.getMinutes())
		{
			return getMinutes() - dur.getMinutes();
		}
		
		return getSeconds() - dur.getSeconds();
	}
	
	/**
	 * Determines whether the specified object is equal to this duration.
	 *  @param obj An object to compare.
	 * @return True if obj is a {@link CalendarDuration} object and its value is the same as this instance, otherwise false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}
		
		return equals((CalendarDuration)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = days;
		hashCode = (hashCode * 397) ^ hours;
		hashCode = (hashCode * 397) ^ minutes;
		hashCode = (hashCode * 397) ^ seconds;
		return hashCode;
	}
}
