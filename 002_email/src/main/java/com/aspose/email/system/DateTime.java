/*
 * Holds a point in time as a tick count plus a kind code, which constructors validate to lie
 * between MinTicks and MaxTicks and between 0 and 2. Year, month and day come from converting
 * ticks to a java.time.LocalDateTime by day counts offset by DaysTo1970, while hour, minute and
 * second come from plain division. Local and UTC conversions use the JVM default time zone:
 * fromUtcTicks adds the offset at a UTC instant and utcTicks subtracts the offset at a wall-clock
 * time, both clamped to the valid range. Arithmetic returns new instances; fields change only
 * through CloneTo. Formatting and parsing go to DateTimeText.
 */
package com.aspose.email.system;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A date and time of day: ticks of 100 ns since 0001-01-01 00:00 and a kind (0 unspecified, 1 UTC, 2 local).
 * Unspecified times are taken as local where they are converted.
 */
public class DateTime extends Struct<DateTime> implements Comparable<DateTime> {

	/**
	 * Codes stored in kind; checkKind rejects anything outside 0 to 2.
	 */
	public static final long KIND_UNSPECIFIED = 0;
	public static final long KIND_UTC = 1;
	public static final long KIND_LOCAL = 2;

	private static final long TicksPerMillisecond = TimeSpan.TicksPerMillisecond;
	private static final long TicksPerSecond = TimeSpan.TicksPerSecond;
	private static final long TicksPerMinute = TimeSpan.TicksPerMinute;
	private static final long TicksPerHour = TimeSpan.TicksPerHour;
	private static final long TicksPerDay = TimeSpan.TicksPerDay;
	/**
	 * Adding this to a LocalDate epoch day gives days since tick zero: 0001-01-01 has epoch day
	 * -719162, so it lands on day 0.
	 */
	private static final long DaysTo1970 = 719162L;
	/**
	 * The tick count of the Unix epoch, used to move between ticks and Unix seconds or
	 * milliseconds.
	 */
	private static final long UnixEpochTicks = DaysTo1970 * TicksPerDay;
	/**
	 * Subtracted from ticks to get a Windows file time in toFileTimeUtc and added back in
	 * fromFileTimeUtc.
	 */
	private static final long FileTimeOffset = 584388L * TicksPerDay;
	private static final long MinTicks = 0L;
	/**
	 * The last tick before day 3652059 begins; constructors reject anything above it.
	 */
	private static final long MaxTicks = 3652059L * TicksPerDay - 1;

	/**
	 * Shared instances; callers elsewhere in this class hand out Clone() copies, since CloneTo can
	 * overwrite a DateTime's fields.
	 */
	public static final DateTime MinValue = new DateTime(MinTicks, KIND_UNSPECIFIED);
	public static final DateTime MaxValue = new DateTime(MaxTicks, KIND_UNSPECIFIED);

	private long ticks;
	private long kind;

	/**
	 * Leaves ticks 0 and kind unspecified, equal to MinValue; Array.createInstance and Array.clear
	 * need such a constructor to fill arrays of struct types.
	 */
	public DateTime() {
	}

	public DateTime(long ticks) {
		this(ticks, KIND_UNSPECIFIED);
	}

	/**
	 * All other constructors end here, so the tick range and kind are checked in one place; ticks
	 * of -1 throw.
	 */
	public DateTime(long ticks, long kind) {
		if (ticks < MinTicks || ticks > MaxTicks) {
			throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
		}
		checkKind(kind);
		this.ticks = ticks;
		this.kind = kind;
	}

	public DateTime(int year, int month, int day) {
		this(dateToTicks(year, month, day), KIND_UNSPECIFIED);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second), KIND_UNSPECIFIED);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, long kind) {
		this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second), kind);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		this(year, month, day, hour, minute, second, millisecond, KIND_UNSPECIFIED);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind) {
		// checkMillisecond runs while the argument is evaluated, before the chained constructor
		// checks the tick range.
		this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + checkMillisecond(millisecond) * TicksPerMillisecond, kind);
	}

	private static long checkMillisecond(int millisecond) {
		if (millisecond < 0 || millisecond >= 1000) {
			throw new ArgumentOutOfRangeException("millisecond");
		}
		return millisecond;
	}

	private static void checkKind(long kind) {
		if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL) {
			throw new ArgumentException("Invalid DateTimeKind value.", "kind");
		}
	}

	/**
	 * Year and month are checked first so that a bad month gets this message rather than the one
	 * from daysInMonth. For (2023, 2, 29) the second check fails, since February 2023 has 28 days.
	 */
	private static long dateToTicks(int year, int month, int day) {
		if (year < 1 || year > 9999 || month < 1 || month > 12) {
			throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
		}
		if (day < 1 || day > daysInMonth(year, month)) {
			throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
		}
		return (LocalDate.of(year, month, day).toEpochDay() + DaysTo1970) * TicksPerDay;
	}

	private static long timeToTicks(int hour, int minute, int second) {
		if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
			throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
		}
		// The int arguments are multiplied by long constants, so the sum is computed in long and
		// cannot overflow; 1:30:00 gives TicksPerHour + 30 * TicksPerMinute.
		return hour * TicksPerHour + minute * TicksPerMinute + second * TicksPerSecond;
	}

	public static int daysInMonth(int year, int month) {
		if (month < 1 || month > 12) {
			throw new ArgumentOutOfRangeException("month");
		}
		if (year < 1 || year > 9999) {
			throw new ArgumentOutOfRangeException("year");
		}
		return java.time.YearMonth.of(year, month).lengthOfMonth();
	}

	public static boolean isLeapYear(int year) {
		// Unlike daysInMonth, this does not range-check the year.
		return java.time.Year.isLeap(year);
	}

	// ---- parts

	private LocalDateTime toLocalDateTime() {
		// Whole days select the date, and the remainder times 100 gives nanoseconds, one tick
		// being 100 ns; TicksPerDay + 5 ticks gives 0001-01-02 plus 500 ns.
		long days = ticks / TicksPerDay;
		long rest = ticks % TicksPerDay;
		return LocalDate.ofEpochDay(days - DaysTo1970).atStartOfDay().plusNanos(rest * 100);
	}

	private static long ticksOf(LocalDateTime value) {
		// The inverse of toLocalDateTime; integer division drops any nanoseconds below one tick.
		return (value.toLocalDate().toEpochDay() + DaysTo1970) * TicksPerDay + value.toLocalTime().toNanoOfDay() / 100;
	}

	public long getTicks() {
		return ticks;
	}

	public long getKind() {
		return kind;
	}

	public int getYear() {
		return toLocalDateTime().getYear();
	}

	public int getMonth() {
		return toLocalDateTime().getMonthValue();
	}

	public int getDay() {
		return toLocalDateTime().getDayOfMonth();
	}

	public int getHour() {
		// Each day has exactly TicksPerDay ticks, so the time fields come from division alone,
		// without a calendar.
		return (int) ((ticks / TicksPerHour) % 24);
	}

	public int getMinute() {
		return (int) ((ticks / TicksPerMinute) % 60);
	}

	public int getSecond() {
		return (int) ((ticks / TicksPerSecond) % 60);
	}

	public int getMillisecond() {
		return (int) ((ticks / TicksPerMillisecond) % 1000);
	}

	/**
	 * The day of the week: 0 Sunday ... 6 Saturday.
	 */
	public int getDayOfWeek() {
		// Day 0 gives (0 + 1) % 7 = 1, Monday; day 6 gives 0, Sunday.
		return (int) ((ticks / TicksPerDay + 1) % 7);
	}


	public DateTime getDate() {
		// Drops the time of day and keeps the kind: any time on a day maps to that day's midnight.
		return new DateTime(ticks - ticks % TicksPerDay, kind);
	}

	public TimeSpan getTimeOfDay() {
		return new TimeSpan(ticks % TicksPerDay);
	}

	public static DateTime getNow() {
		return fromUtcTicks(utcNowTicks(), KIND_LOCAL);
	}

	public static DateTime getUtcNow() {
		return new DateTime(utcNowTicks(), KIND_UTC);
	}


	private static long utcNowTicks() {
		java.time.Instant now = java.time.Instant.now();
		// Whole seconds and nanoseconds are both turned into ticks, so precision is 100 ns.
		return UnixEpochTicks + now.getEpochSecond() * TicksPerSecond + now.getNano() / 100;
	}

	// ---- kinds and zones

	private static long localOffsetTicksAtUtc(long utcTicks) {
		// floorDiv rounds instants before 1970 down, so -1 tick is -1 ms rather than 0; getOffset
		// includes daylight saving at that instant.
		long millis = Math.floorDiv(utcTicks - UnixEpochTicks, TicksPerMillisecond);
		return TimeZone.getDefault().getOffset(millis) * TicksPerMillisecond;
	}

	private static long localOffsetTicksAtLocal(long localTicks) {
		LocalDateTime local = new DateTime(localTicks, KIND_UNSPECIFIED).toLocalDateTime();
		// For a wall time repeated in an overlap, java.time uses the earlier offset; for one
		// skipped in a gap, it uses the offset after the transition.
		ZoneOffset offset = local.atZone(ZoneId.systemDefault()).getOffset();
		return offset.getTotalSeconds() * TicksPerSecond;
	}

	private static DateTime fromUtcTicks(long utcTicks, long kind) {
		// Clamped instead of throwing, so a result past either end is pinned to MinTicks or
		// MaxTicks.
		long local = utcTicks + localOffsetTicksAtUtc(utcTicks);
		if (local < MinTicks) {
			local = MinTicks;
		} else if (local > MaxTicks) {
			local = MaxTicks;
		}
		return new DateTime(local, kind);
	}

	private long utcTicks() {
		if (kind == KIND_UTC) {
			return ticks;
		}
		// Unspecified and local times both have the local offset subtracted here; the result is
		// clamped like fromUtcTicks.
		long utc = ticks - localOffsetTicksAtLocal(ticks);
		return Math.max(MinTicks, Math.min(MaxTicks, utc));
	}

	public DateTime toUniversalTime() {
		if (kind == KIND_UTC) {
			return new DateTime(ticks, KIND_UTC);
		}
		return new DateTime(utcTicks(), KIND_UTC);
	}

	public DateTime toLocalTime() {
		if (kind == KIND_LOCAL) {
			return new DateTime(ticks, KIND_LOCAL);
		}
		// Every kind other than local, unspecified included, is read as UTC here.
		return fromUtcTicks(ticks, KIND_LOCAL);
	}

	public static DateTime specifyKind(DateTime value, long kind) {
		// Only relabels the kind, with no time conversion; an invalid kind throws from the
		// constructor.
		return new DateTime(value.ticks, kind);
	}

	/**
	 * The offset of local time from UTC at this time.
	 */
	TimeSpan localOffset() {
		// Returns a copy of TimeSpan.Zero rather than the shared constant; other kinds get the
		// offset at this wall time.
		if (kind == KIND_UTC) {
			return TimeSpan.Zero.Clone();
		}
		return new TimeSpan(localOffsetTicksAtLocal(ticks));
	}

	// ---- java.util.Date

	/**
	 * The instant as a java.util.Date (null for MinValue).
	 */
	public static Date toJava(DateTime value) {
		// A value with MinValue's ticks maps to null whatever its kind; otherwise ticks below one
		// millisecond are dropped, rounding down.
		if (value == null || value.ticks == MinTicks) {
			return null;
		}
		return new Date(Math.floorDiv(value.utcTicks() - UnixEpochTicks, TicksPerMillisecond));
	}

	/**
	 * The local time of an instant (MinValue for null).
	 */
	public static DateTime fromJava(Date value) {
		if (value == null) {
			return MinValue.Clone();
		}
		// Milliseconds are scaled to ticks from the Unix epoch, then shifted to local time,
		// clamped at the range ends.
		return fromUtcTicks(UnixEpochTicks + value.getTime() * TicksPerMillisecond, KIND_LOCAL);
	}

	public static DateTime fromFileTime(long fileTime) {
		return fromFileTimeUtc(fileTime).toLocalTime();
	}

	public static DateTime fromFileTimeUtc(long fileTime) {
		// The upper bound keeps fileTime + FileTimeOffset at or below MaxTicks, so the constructor
		// cannot throw; negative file times are rejected.
		if (fileTime < 0 || fileTime > MaxTicks - FileTimeOffset) {
			throw new ArgumentOutOfRangeException("fileTime");
		}
		return new DateTime(fileTime + FileTimeOffset, KIND_UTC);
	}

	public long toFileTime() {
		// toUniversalTime already yields UTC, so toFileTimeUtc then uses its ticks directly.
		return toUniversalTime().toFileTimeUtc();
	}

	public long toFileTimeUtc() {
		long t = kind == KIND_UTC ? ticks : utcTicks();
		t -= FileTimeOffset;
		// Times before FileTimeOffset have no file time and throw.
		if (t < 0) {
			throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
		}
		return t;
	}

	// ---- arithmetic

	private DateTime plusTicks(long value) {
		long result = ticks + value;
		// The result keeps this kind, and a result outside the tick range throws with this
		// message.
		if (result < MinTicks || result > MaxTicks) {
			throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
		}
		return new DateTime(result, kind);
	}

	private DateTime plus(double value, long scale) {
		// Rounds half away from zero to whole milliseconds before ticks are added: 1.0004 seconds
		// is 1000.4 ms, plus 0.5 is 1000.9, truncated to 1000.
		double millis = value * (scale / TicksPerMillisecond) + (value >= 0 ? 0.5 : -0.5);
		// Infinite values fail this bound before the cast to long.
		if (millis <= -315537897600000.0 || millis >= 315537897600000.0) {
			throw new ArgumentOutOfRangeException("value");
		}
		return plusTicks((long) millis * TicksPerMillisecond);
	}

	public DateTime add(TimeSpan value) {
		return plusTicks(value.getTicks());
	}

	public DateTime addTicks(long value) {
		return plusTicks(value);
	}


	public DateTime addSeconds(double value) {
		return plus(value, TicksPerSecond);
	}

	public DateTime addMinutes(double value) {
		return plus(value, TicksPerMinute);
	}

	public DateTime addHours(double value) {
		return plus(value, TicksPerHour);
	}

	public DateTime addDays(double value) {
		return plus(value, TicksPerDay);
	}

	public DateTime addMonths(int months) {
		if (months < -120000 || months > 120000) {
			throw new ArgumentOutOfRangeException("months");
		}
		// plusMonths clamps the day to the end of the target month: January 31 plus one month
		// gives the last day of February. The time of day is kept.
		LocalDateTime t = toLocalDateTime().plusMonths(months);
		if (t.getYear() < 1 || t.getYear() > 9999) {
			throw new ArgumentOutOfRangeException("months");
		}
		return new DateTime(ticksOf(t), kind);
	}

	public DateTime addYears(int years) {
		// Within ±10000 years, times 12 stays within addMonths' bound of ±120000.
		if (years < -10000 || years > 10000) {
			throw new ArgumentOutOfRangeException("years");
		}
		return addMonths(years * 12);
	}

	public TimeSpan subtract(DateTime value) {
		// Kinds are ignored and no zone conversion is done; the result is negative when value is
		// later.
		return new TimeSpan(ticks - value.ticks);
	}

	public DateTime subtract(TimeSpan value) {
		return plusTicks(-value.getTicks());
	}

	public static DateTime op_Addition(DateTime d, TimeSpan t) {
		return d.add(t);
	}

	public static DateTime op_Subtraction(DateTime d, TimeSpan t) {
		return d.subtract(t);
	}

	public static TimeSpan op_Subtraction(DateTime d1, DateTime d2) {
		return d1.subtract(d2);
	}

	// ---- comparison (the kind is not compared)

	public static boolean op_Equality(DateTime d1, DateTime d2) {
		return d1.ticks == d2.ticks;
	}

	public static boolean op_Inequality(DateTime d1, DateTime d2) {
		return d1.ticks != d2.ticks;
	}

	public static boolean op_LessThan(DateTime d1, DateTime d2) {
		return d1.ticks < d2.ticks;
	}

	public static boolean op_LessThanOrEqual(DateTime d1, DateTime d2) {
		return d1.ticks <= d2.ticks;
	}

	public static boolean op_GreaterThan(DateTime d1, DateTime d2) {
		return d1.ticks > d2.ticks;
	}

	public static boolean op_GreaterThanOrEqual(DateTime d1, DateTime d2) {
		return d1.ticks >= d2.ticks;
	}

	public static int compare(DateTime d1, DateTime d2) {
		return Long.compare(d1.ticks, d2.ticks);
	}

	public int compareTo(DateTime value) {
		return Long.compare(ticks, value.ticks);
	}

	@Override
	public boolean equals(Object obj) {
		// Like the operators, ignores the kind, which keeps equals consistent with hashCode.
		return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
	}

	public static boolean equals(DateTime d1, DateTime d2) {
		return d1.ticks == d2.ticks;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits of the ticks into the low 32.
		return (int) ticks ^ (int) (ticks >> 32);
	}

	// ---- struct

	@Override
	public void CloneTo(DateTime that) {
		// Overwrites an existing instance in place; this is the only path that changes a DateTime
		// after construction.
		that.ticks = this.ticks;
		that.kind = this.kind;
	}

	@Override
	public DateTime Clone() {
		return new DateTime(ticks, kind);
	}

	// ---- text

	/**
	 * Invariant general format: MM/dd/yyyy HH:mm:ss.
	 */
	@Override
	public String toString() {
		return DateTimeText.format(this, "G");
	}

	/**
	 * Formats with a standard (one letter) or custom format string, invariant culture.
	 */
	public String toString(String format) {
		return DateTimeText.format(this, format);
	}

	public String toString(String format, IFormatProvider provider) {
		// The provider is not used; the output is the same as toString(format).
		return DateTimeText.format(this, format);
	}

	public String toString(IFormatProvider provider) {
		return DateTimeText.format(this, "G");
	}


	public String toLongDateString() {
		return DateTimeText.format(this, "D");
	}

	public String toShortTimeString() {
		return DateTimeText.format(this, "t");
	}

	public String toLongTimeString() {
		return DateTimeText.format(this, "T");
	}

	public static DateTime parse(String s) {
		return parse(s, null, 0);
	}

	public static DateTime parse(String s, IFormatProvider provider) {
		return parse(s, provider, 0);
	}

	public static DateTime parse(String s, IFormatProvider provider, int styles) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		// DateTimeText.parse signals failure with null, which becomes a FormatException here.
		DateTime result = DateTimeText.parse(s, styles);
		if (result == null) {
			throw new FormatException("String was not recognized as a valid DateTime.");
		}
		return result;
	}

	public static boolean tryParse(String s, DateTime[] result) {
		return tryParse(s, null, 0, result);
	}

	public static boolean tryParse(String s, IFormatProvider provider, int styles, DateTime[] result) {
		DateTime value = s == null ? null : DateTimeText.parse(s, styles);
		// result works as an out parameter: element 0 receives the value, or a copy of MinValue on
		// failure, including a null s.
		result[0] = value == null ? MinValue.Clone() : value;
		return value != null;
	}

	public static DateTime parseExact(String s, String format, IFormatProvider provider) {
		return parseExact(s, format, provider, 0);
	}

	public static DateTime parseExact(String s, String format, IFormatProvider provider, int styles) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		if (format == null) {
			throw new ArgumentNullException("format");
		}
		DateTime result = DateTimeText.parseExact(s, format, styles);
		if (result == null) {
			throw new FormatException("String was not recognized as a valid DateTime.");
		}
		return result;
	}

	public static DateTime parseExact(String s, String[] formats, IFormatProvider provider, int styles) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		if (formats == null) {
			throw new ArgumentNullException("formats");
		}
		// Tries the formats in order; the first one that parses wins, null entries are skipped,
		// and an empty array ends in FormatException.
		for (String format : formats) {
			DateTime result = format == null ? null : DateTimeText.parseExact(s, format, styles);
			if (result != null) {
				return result;
			}
		}
		throw new FormatException("String was not recognized as a valid DateTime.");
	}

	public static boolean tryParseExact(String s, String format, IFormatProvider provider, int styles, DateTime[] result) {
		DateTime value = (s == null || format == null) ? null : DateTimeText.parseExact(s, format, styles);
		result[0] = value == null ? MinValue.Clone() : value;
		return value != null;
	}

	public static boolean tryParseExact(String s, String[] formats, IFormatProvider provider, int styles, DateTime[] result) {
		// A null s or formats skips the loop and reports failure, with MinValue in result[0].
		if (s != null && formats != null) {
			for (String format : formats) {
				DateTime value = format == null ? null : DateTimeText.parseExact(s, format, styles);
				if (value != null) {
					result[0] = value;
					return true;
				}
			}
		}
		result[0] = MinValue.Clone();
		return false;
	}
}
