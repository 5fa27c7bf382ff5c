/*
 * Pairs a DateTime, kept with unspecified kind, with a whole-minute offset of at most 14 hours,
 * and gets the UTC instant by subtracting the offset. Ordering, equality and hashing all go
 * through that instant, so 10:00 at +02:00 equals 08:00 at +00:00. parse tries java.time's ISO
 * offset form first and otherwise falls back to DateTime.parse with a derived offset. Formatting
 * passes the stored time and offset to DateTimeText, so z and K print this value's offset rather
 * than the machine's.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A date and time with its offset from UTC.
 */
public class DateTimeOffset extends Struct<DateTimeOffset> implements Comparable<DateTimeOffset> {

	public static final DateTimeOffset MinValue = new DateTimeOffset(DateTime.MinValue, TimeSpan.Zero);
	public static final DateTimeOffset MaxValue = new DateTimeOffset(DateTime.MaxValue, TimeSpan.Zero);

	/**
	 * These defaults give the no-argument constructor, which Clone uses, non-null fields before
	 * CloneTo overwrites them.
	 */
	private DateTime dateTime = DateTime.MinValue.Clone();
	private TimeSpan offset = TimeSpan.Zero.Clone();

	public DateTimeOffset() {
	}

	/**
	 * A local time given as dateTime (UTC for UTC times) at an offset.
	 */
	public DateTimeOffset(DateTime dateTime, TimeSpan offset) {
		// Both checks run before any field is set; for example, 90 seconds fails the whole-minute
		// rule and 15 hours fails the range rule.
		if (offset.getTicks() % TimeSpan.TicksPerMinute != 0) {
			throw new ArgumentException("Offset must be specified in whole minutes.", "offset");
		}
		if (Math.abs(offset.getTicks()) > 14 * TimeSpan.TicksPerHour) {
			throw new ArgumentException("Offset must be within plus or minus 14 hours.", "offset");
		}
		// A UTC-kind DateTime already is the instant, so any non-zero offset would contradict it.
		if (dateTime.getKind() == DateTime.KIND_UTC && offset.getTicks() != 0) {
			throw new ArgumentException("The UTC Offset for Utc DateTime instances must be 0.", "offset");
		}
		// The kind is dropped here, so from now on only the offset decides the instant.
		this.dateTime = DateTime.specifyKind(dateTime, DateTime.KIND_UNSPECIFIED);
		this.offset = offset.Clone();
	}

	public DateTimeOffset(DateTime dateTime) {
		// UTC times get a zero offset, and all other kinds get dateTime.localOffset().
		this(dateTime, dateTime.getKind() == DateTime.KIND_UTC ? TimeSpan.Zero : dateTime.localOffset());
	}

	public DateTime getDateTime() {
		return dateTime.Clone();
	}

	public TimeSpan getOffset() {
		return offset.Clone();
	}

	public DateTime getUtcDateTime() {
		// For example, 10:00 at +02:00 gives 08:00 with UTC kind.
		return DateTime.specifyKind(dateTime.subtract(offset), DateTime.KIND_UTC);
	}


	public static DateTimeOffset parse(String input) {
		if (input == null) {
			throw new ArgumentNullException("input");
		}
		java.time.OffsetDateTime parsed;
		try {
			// Only this attempt sees the trimmed text; the fallback receives the input as given.
			parsed = java.time.OffsetDateTime.parse(input.trim());
		} catch (java.time.format.DateTimeParseException e) {
			DateTime value = DateTime.parse(input);
			return new DateTimeOffset(value);
		}
		java.time.LocalDateTime local = parsed.toLocalDateTime();
		// Nanoseconds become 100 ns ticks by integer division, so 123456789 ns gives 1234567 ticks
		// and the last two digits are lost.
		DateTime value = new DateTime(local.getYear(), local.getMonthValue(), local.getDayOfMonth(), local.getHour(),
				local.getMinute(), local.getSecond()).addTicks(local.getNano() / 100);
		long offsetSeconds = parsed.getOffset().getTotalSeconds();
		// java.time accepts offsets such as +01:00:30, which are rejected here with a
		// FormatException before the constructor could throw its ArgumentException.
		if (offsetSeconds % 60 != 0) {
			throw new FormatException("The UTC offset for the date and time must be in whole minutes.");
		}
		return new DateTimeOffset(value, new TimeSpan(offsetSeconds * TimeSpan.TicksPerSecond));
	}

	public int compareTo(DateTimeOffset other) {
		return getUtcDateTime().compareTo(other.getUtcDateTime());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DateTimeOffset && compareTo((DateTimeOffset) obj) == 0;
	}

	@Override
	public int hashCode() {
		return getUtcDateTime().hashCode();
	}

	@Override
	public void CloneTo(DateTimeOffset that) {
		that.dateTime = this.dateTime.Clone();
		that.offset = this.offset.Clone();
	}

	@Override
	public DateTimeOffset Clone() {
		DateTimeOffset that = new DateTimeOffset();
		CloneTo(that);
		return that;
	}

	/**
	 * Formats the date and time with a DateTime format string (zzz/K give this value's offset).
	 */
	public String toString(String format) {
		if (format == null || format.length() == 0) {
			return toString();
		}
		return DateTimeText.format(dateTime, format, offset);
	}

	/**
	 * MM/dd/yyyy HH:mm:ss +hh:mm
	 */
	@Override
	public String toString() {
		// For example, -330 minutes prints "-05:30": 330 / 60 = 5 and 330 % 60 = 30. A zero offset
		// prints "+00:00".
		long minutes = offset.getTicks() / TimeSpan.TicksPerMinute;
		return dateTime.toString("G") + " " + (minutes < 0 ? "-" : "+")
				+ String.format("%02d:%02d", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
	}
}
