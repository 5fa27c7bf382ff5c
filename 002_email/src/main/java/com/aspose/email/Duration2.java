/*
 * Holds a signed duration as separate week, day, hour, minute and second counts, with the sign
 * kept in a flag. Values come from tokenized text, from four integers of one sign, or from the gap
 * between two instants. applyTo shifts an instant by the duration, toString writes a P-prefixed
 * designator form, and equality, hashing and ordering compare the fields one by one without
 * converting between units.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

// Duration property
class Duration2 implements Comparable
{
	private boolean negative;
	public int getDays()
	{
		return days;
	}
	public int getHours()
	{
		return hours;
	}
	public int getMinutes()
	{
		return minutes;
	}
	public boolean isNegative()
	{
		return negative;
	}
	public int getSeconds()
	{
		return seconds;
	}
	public int getWeeks()
	{
		return weeks;
	}

	private int weeks;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;

	/**
	 * Index order matters: parseDesignator treats 0 and 1 as sign tokens and 3, 4, 6, 7, 8 as
	 * designators for weeks, days, hours, minutes and seconds; other indexes are ignored.
	 */
	private static final CaseMapper designatorLookup = new CaseMapper("+", "-", "", "", "", "", "", "", "");

	public Duration2(String values)
	{
		negative = false;

		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;
		String last = null;

		// Delimiters come back as tokens, and each token is handed over with the token before it,
		// so a number followed by its designator sets that field; the first token pairs with null
		// and can only set the sign.
		for (Tokenizer iterator = new Tokenizer(values, StringDecoder.decode(new byte[]{}), true); iterator.hasNext();)
		{
			String newLast = last;
			last = iterator.next();
			parseDesignator(last, newLast);
		}
	}

	public Duration2(int days, int hours, int minutes, int seconds)
	{
		// Mixed signs are rejected and zeros fit either group: (0, -1, -30, 0) gives hours 1,
		// minutes 30 and negative true, while (1, -1, 0, 0) throws.
		if (!((days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) || (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0)))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		weeks = 0;
		this.days = MathHelper.abs(days);
		this.hours = MathHelper.abs(hours);
		this.minutes = MathHelper.abs(minutes);
		this.seconds = MathHelper.abs(seconds);
		negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
	}

	public Duration2(DateTime first, DateTime second)
	{
		// When first is later, the two arguments swap values in place so the subtraction yields a
		// non-negative span; 10:00 against 08:30 gives negative true with 1 hour 30 minutes. Weeks
		// stay zero, so whole days collect in days.
		negative = first.compareTo(second.Clone()) > 0;
		if (negative)
		{
			DateTime originalSecond = first.Clone();
			second.CloneTo(first);
			originalSecond.CloneTo(second);
		}
		TimeSpan span = DateTime.op_Subtraction(second, first).Clone();
		days = span.getDays();
		hours = span.getHours();
		minutes = span.getMinutes();
		seconds = span.getSeconds();
		weeks = 0;
	}

	private void parseDesignator(String designator, String arguments)
	{
		switch (designatorLookup.lookup(designator))
		{
			case 0:
				negative = false;
				break;
			case 1:
				negative = true;
				break;
			case 3:
				if (arguments != null)
				{
					weeks = IntFormatter.parse(arguments);
				}
				break;
			case 4:
				if (arguments != null)
				{
					days = IntFormatter.parse(arguments);
				}
				break;
			case 6:
				if (arguments != null)
				{
					hours = IntFormatter.parse(arguments);
				}
				break;
			case 7:
				if (arguments != null)
				{
					minutes = IntFormatter.parse(arguments);
				}
				break;
			case 8:
				if (arguments != null)
				{
					seconds = IntFormatter.parse(arguments);
				}
				break;
		}
	}

	final DateTime applyTo(DateTime dateTime)
	{
		// Weeks fold into days, so 2 weeks and 3 days become a 17-day span, subtracted when the
		// flag is set.
		TimeSpan duration = new TimeSpan(getWeeks() * 7 + getDays(), getHours(), getMinutes(), getSeconds());
		if (isNegative())
		{
			return DateTime.op_Subtraction(dateTime, duration);
		} else
		{
			return DateTime.op_Addition(dateTime, duration);
		}
	}

	@Override
	public String toString()
	{
		TextBuffer buffer = new TextBuffer();

		if (negative)
		{
			buffer.append('-');
		}
		buffer.append('P');

		// A week count ends the text at once and the other fields are left out: days 1 and hours 2
		// give P1DT2H, while weeks 1 with days 2 give P1W.
		if (weeks > 0)
		{
			buffer.append(weeks);
			buffer.append('W');
			return buffer.toString();
		}

		if (days > 0)
		{
			buffer.append(days);
			buffer.append('D');
		}

		if (hours > 0 || minutes > 0 || seconds > 0)
		{
			buffer.append('T');

			if (hours > 0)
			{
				buffer.append(hours);
				buffer.append('H');
			}

			if (minutes > 0)
			{
				buffer.append(minutes);
				buffer.append('M');
			}

			if (seconds > 0)
			{
				buffer.append(seconds);
				buffer.append('S');
			}
		}

		// Only an all-zero duration gets this extra suffix after the P.
		if (hours + minutes + seconds + days + weeks == 0)
		{
			buffer.append(StringDecoder.decode(new byte[]{}));
		}

		return buffer.toString();
	}

	public int compareWith(Duration2 other)
	{
		if (other == null)
		{
			return 1;
		}
		// When signs differ the extreme values decide at once; otherwise the first differing field
		// from weeks down to seconds decides, with no unit conversion, so 1 week against 8 days
		// returns 1.
		if (isNegative() != other.isNegative())
		{
			if ((isNegative()))
			{
				return Integer.MAX_VALUE;
			} else
			{
				return Integer.MIN_VALUE;
			}
		}
		if (getWeeks() != other.getWeeks())
		{
			return getWeeks() - other.getWeeks();
		}
		if (getDays() != other.getDays())
		{
			return getDays() - other.getDays();
		}
		if (getHours() != other.getHours())
		{
			return getHours() - other.getHours();
		}
		if (getMinutes() != other.getMinutes())
		{
			return getMinutes() - other.getMinutes();
		}
		return getSeconds() - other.getSeconds();
	}

	protected boolean equalsValue(Duration2 obj)
	{
		return negative == obj.negative
			&& days == obj.days && weeks == obj.weeks
			&& hours == obj.hours
			&& minutes == obj.minutes
			&& seconds == obj.seconds;
	}

	@Override
	public boolean equals(Object obj)
	{
		// If parameter is null return false.
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		// The same instance is always equal.
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		// Objects of different types are never equal.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}

		return equalsValue((Duration2)obj);
	}

	@Override
	public int hashCode()
	{
		// The sign is left out of the sum, so durations that differ only in sign share a hash,
		// which still agrees with equals.
		return IntFormatter.hashCodeOf(getWeeks()) + IntFormatter.hashCodeOf(getDays()) + IntFormatter.hashCodeOf(getHours()) + IntFormatter.hashCodeOf(getMinutes()) + IntFormatter.hashCodeOf(getSeconds());
	}

	public static boolean areEqual(Duration2 a, Duration2 b)
	{
		// Two nulls count as equal and a single null as unequal; otherwise values are compared
		// without the runtime type check that equals applies.
		if (ObjectHelper.referenceEquals(a, null))
		{
			return ObjectHelper.referenceEquals(b, null);
		}
		if (ObjectHelper.referenceEquals(b, null))
		{
			return ObjectHelper.referenceEquals(a, null);
		}
		return a.equalsValue(b);
	}

	@Override
	public int compareTo(Object other)
	{
		return compareWith((Duration2)other);
	}
}
