/*
 * Represents a signed interval as one long count of 100-nanosecond ticks. Constructors and the
 * from methods turn days, hours, minutes, seconds or milliseconds into ticks, the getters split
 * ticks back into components or fractional totals, and arithmetic and comparisons work on the tick
 * counts directly. Addition, subtraction and negation throw ArithmeticException on long overflow
 * instead of wrapping. tryParse and toString handle the text form [-][d.]hh:mm:ss[.fffffff], and
 * parse wraps tryParse and throws on failure. After construction, only CloneTo writes the ticks of
 * an instance.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A time interval, counted in ticks of 100 nanoseconds.
 */
public class TimeSpan extends Struct<TimeSpan> implements Comparable<TimeSpan> {

	/**
	 * With 10,000 ticks per millisecond one tick is 100 ns, and a day is 864,000,000,000 ticks.
	 */
	public static final long TicksPerMillisecond = 10000L;
	public static final long TicksPerSecond = TicksPerMillisecond * 1000;
	public static final long TicksPerMinute = TicksPerSecond * 60;
	public static final long TicksPerHour = TicksPerMinute * 60;
	public static final long TicksPerDay = TicksPerHour * 24;

	public static final TimeSpan Zero = new TimeSpan(0L);
	public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);
	public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);

	private long ticks;

	public TimeSpan() {
	}

	public TimeSpan(long ticks) {
		this.ticks = ticks;
	}

	public TimeSpan(int hours, int minutes, int seconds) {
		this(0, hours, minutes, seconds, 0);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds) {
		this(days, hours, minutes, seconds, 0);
	}

	/**
	 * Sums all parts as milliseconds in a long and checks that the multiply by 10,000 fits before
	 * doing it. Parts may be negative or mixed in sign. Example (1, 2, 3, 4, 5): (86,400 + 7,200 +
	 * 180 + 4) * 1000 + 5 = 93,784,005 ms, which is 937,840,050,000 ticks.
	 */
	public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
		long ms = ((long) days * 3600 * 24 + (long) hours * 3600 + (long) minutes * 60 + seconds) * 1000 + milliseconds;
		if (ms > Long.MAX_VALUE / TicksPerMillisecond || ms < Long.MIN_VALUE / TicksPerMillisecond) {
			throw new ArgumentOutOfRangeException(null, "TimeSpan overflowed because the duration is too long.");
		}
		this.ticks = ms * TicksPerMillisecond;
	}

	public long getTicks() {
		return ticks;
	}

	public int getDays() {
		// Division truncates toward zero, so for a negative span each component is negative or
		// zero. Example: -1.5 hours (-54,000,000,000 ticks) gives hours -1 and minutes -30.
		return (int) (ticks / TicksPerDay);
	}

	public int getHours() {
		return (int) ((ticks / TicksPerHour) % 24);
	}

	public int getMinutes() {
		return (int) ((ticks / TicksPerMinute) % 60);
	}

	public int getSeconds() {
		return (int) ((ticks / TicksPerSecond) % 60);
	}

	public int getMilliseconds() {
		return (int) ((ticks / TicksPerMillisecond) % 1000);
	}

	public double getTotalDays() {
		return (double) ticks / TicksPerDay;
	}


	public double getTotalMinutes() {
		return (double) ticks / TicksPerMinute;
	}

	public double getTotalSeconds() {
		return (double) ticks / TicksPerSecond;
	}

	/**
	 * The quotient is compared with long bounds that are truncated. For Long.MAX_VALUE ticks,
	 * 922,337,203,685,477.58 exceeds 922,337,203,685,477 and is clamped to it.
	 */
	public double getTotalMilliseconds() {
		double ms = (double) ticks / TicksPerMillisecond;
		if (ms > Long.MAX_VALUE / TicksPerMillisecond) {
			return Long.MAX_VALUE / TicksPerMillisecond;
		}
		if (ms < Long.MIN_VALUE / TicksPerMillisecond) {
			return Long.MIN_VALUE / TicksPerMillisecond;
		}
		return ms;
	}

	/**
	 * The whole milliseconds of a span.
	 */
	public static long toMilliseconds(TimeSpan span) {
		// Truncates toward zero: 15,000 ticks gives 1 and -15,000 gives -1.
		return span.ticks / TicksPerMillisecond;
	}

	public TimeSpan add(TimeSpan ts) {
		long result = ticks + ts.ticks;
		// Overflow can only happen when both operands have the same sign, and it shows as a result
		// of the other sign; >> 63 gives 0 or -1. Example: Long.MAX_VALUE plus one tick comes out
		// negative and throws.
		if ((ticks >> 63) == (ts.ticks >> 63) && (ticks >> 63) != (result >> 63)) {
			throw new ArithmeticException("TimeSpan overflowed because the duration is too long.");
		}
		return new TimeSpan(result);
	}

	public TimeSpan subtract(TimeSpan ts) {
		long result = ticks - ts.ticks;
		// Subtraction can only overflow when the operands differ in sign, and then the result's
		// sign differs from the left operand's.
		if ((ticks >> 63) != (ts.ticks >> 63) && (ticks >> 63) != (result >> 63)) {
			throw new ArithmeticException("TimeSpan overflowed because the duration is too long.");
		}
		return new TimeSpan(result);
	}

	public TimeSpan negate() {
		// -Long.MIN_VALUE has no long representation.
		if (ticks == Long.MIN_VALUE) {
			throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
		}
		return new TimeSpan(-ticks);
	}


	/**
	 * Converts the value to whole milliseconds, rounding half away from zero, and then to ticks,
	 * so anything finer than a millisecond is dropped. Example: fromHours(1.5) gives 1.5 * 360,000
	 * + 0.5 = 540,000.5, which becomes 540,000 ms or 5,400,000,000 ticks. fromMilliseconds(-2.5)
	 * gives -3 ms. An infinite value fails the range check, while NaN throws
	 * ArgumentOutOfRangeException.
	 */
	private static TimeSpan interval(double value, long scale) {
		if (Double.isNaN(value)) {
			throw new ArgumentOutOfRangeException("value");
		}
		double millis = value * (scale / TicksPerMillisecond) + (value >= 0 ? 0.5 : -0.5);
		if (millis > Long.MAX_VALUE / TicksPerMillisecond || millis < Long.MIN_VALUE / TicksPerMillisecond) {
			throw new ArithmeticException("TimeSpan overflowed because the duration is too long.");
		}
		return new TimeSpan((long) millis * TicksPerMillisecond);
	}


	public static TimeSpan fromHours(double value) {
		return interval(value, TicksPerHour);
	}

	public static TimeSpan fromMinutes(double value) {
		return interval(value, TicksPerMinute);
	}


	public static TimeSpan fromMilliseconds(double value) {
		return interval(value, TicksPerMillisecond);
	}

	public static TimeSpan fromTicks(long value) {
		return new TimeSpan(value);
	}

	public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2) {
		return t1.add(t2);
	}

	public static TimeSpan op_Subtraction(TimeSpan t1, TimeSpan t2) {
		return t1.subtract(t2);
	}

	public static TimeSpan op_UnaryNegation(TimeSpan t) {
		return t.negate();
	}

	public static boolean op_Equality(TimeSpan t1, TimeSpan t2) {
		return t1.ticks == t2.ticks;
	}

	public static boolean op_Inequality(TimeSpan t1, TimeSpan t2) {
		return t1.ticks != t2.ticks;
	}

	public static boolean op_LessThan(TimeSpan t1, TimeSpan t2) {
		return t1.ticks < t2.ticks;
	}

	public static boolean op_LessThanOrEqual(TimeSpan t1, TimeSpan t2) {
		return t1.ticks <= t2.ticks;
	}

	public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2) {
		return t1.ticks > t2.ticks;
	}

	public static boolean op_GreaterThanOrEqual(TimeSpan t1, TimeSpan t2) {
		return t1.ticks >= t2.ticks;
	}

	public static int compare(TimeSpan t1, TimeSpan t2) {
		return Long.compare(t1.ticks, t2.ticks);
	}

	public int compareTo(TimeSpan other) {
		return Long.compare(ticks, other.ticks);
	}

	/**
	 * Reads [-][d.]hh:mm[:ss[.fffffff]] or [-]d.
	 */
	public static TimeSpan parse(String s) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		TimeSpan[] result = new TimeSpan[1];
		if (!tryParse(s, result)) {
			throw new FormatException("String was not recognized as a valid TimeSpan.");
		}
		return result[0];
	}

	/**
	 * result[0] is set to Zero first, so it is defined on every false return; the array needs at
	 * least one slot. Without a colon the whole text is days, and with one, a dot before the first
	 * colon ends the days. Example: "-1.02:03:04.5" gives 864,000,000,000 + 72,000,000,000 +
	 * 1,800,000,000 + 40,000,000 + 5,000,000 = 937,845,000,000 ticks, negated.
	 */
	public static boolean tryParse(String s, TimeSpan[] result) {
		result[0] = Zero.Clone();
		if (s == null) {
			return false;
		}
		String text = s.trim();
		boolean negative = false;
		if (text.startsWith("-")) {
			negative = true;
			text = text.substring(1);
		}
		if (text.length() == 0) {
			return false;
		}
		try {
			long days = 0;
			int hours = 0;
			int minutes = 0;
			int seconds = 0;
			long fractionTicks = 0;
			int colon = text.indexOf(':');
			if (colon < 0) {
				days = Long.parseLong(text);
			} else {
				int dot = text.indexOf('.');
				if (dot >= 0 && dot < colon) {
					days = Long.parseLong(text.substring(0, dot));
					text = text.substring(dot + 1);
				}
				// The limit -1 keeps trailing empty parts, so "1:2:" yields an empty seconds part
				// that fails parseInt and returns false.
				String[] parts = text.split(":", -1);
				if (parts.length < 2 || parts.length > 3) {
					return false;
				}
				hours = Integer.parseInt(parts[0]);
				minutes = Integer.parseInt(parts[1]);
				if (parts.length == 3) {
					String sec = parts[2];
					int fdot = sec.indexOf('.');
					if (fdot >= 0) {
						String fraction = sec.substring(fdot + 1);
						if (fraction.length() == 0 || fraction.length() > 7 || !fraction.chars().allMatch(Character::isDigit)) {
							return false;
						}
						// Pads the digits to seven places as ticks: "5" becomes 5,000,000 ticks
						// (0.5 s) and "0000001" becomes 1 tick.
						fractionTicks = Long.parseLong((fraction + "0000000").substring(0, 7));
						sec = sec.substring(0, fdot);
					}
					seconds = Integer.parseInt(sec);
				}
				// parseInt accepts signed text such as "-3" or "+3", so these range checks are
				// what reject negative components.
				if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
					return false;
				}
			}
			// Rejects a second minus sign, as in "--5", which parses as days -5.
			if (days < 0) {
				return false;
			}
			long ticks = days * TicksPerDay + hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond
					+ fractionTicks;
			result[0] = new TimeSpan(negative ? -ticks : ticks);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void CloneTo(TimeSpan that) {
		that.ticks = this.ticks;
	}

	@Override
	public TimeSpan Clone() {
		return new TimeSpan(ticks);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits together, so equal tick counts hash alike, as equals
		// requires.
		return (int) ticks ^ (int) (ticks >> 32);
	}

	/**
	 * [-][d.]hh:mm:ss[.fffffff]
	 */
	@Override
	public String toString() {
		// Writes the sign once and then the magnitudes; % keeps the dividend's sign, hence
		// Math.abs. Days appear only when nonzero, and the fraction as seven digits only when
		// nonzero. Example: -937,845,000,000 ticks gives "-1.02:03:04.5000000".
		StringBuilder sb = new StringBuilder();
		long t = ticks;
		if (t < 0) {
			sb.append('-');
		}
		long days = Math.abs(t / TicksPerDay);
		long rest = Math.abs(t % TicksPerDay);
		if (days != 0) {
			sb.append(days).append('.');
		}
		sb.append(String.format("%02d:%02d:%02d", rest / TicksPerHour, (rest / TicksPerMinute) % 60,
				(rest / TicksPerSecond) % 60));
		long fraction = rest % TicksPerSecond;
		if (fraction != 0) {
			sb.append('.').append(String.format("%07d", fraction));
		}
		return sb.toString();
	}
}
