package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * A bound of a zone period: the instant (UTC) and the standard and daylight offsets in effect there.
 */
class DstRange
{
	static final DstRange MIN_RANGE = new DstRange(DateTime.MinValue.Clone(), TimeSpan.Zero.Clone(), TimeSpan.Zero.Clone());
	static final DstRange MAX_RANGE = new DstRange(DateTime.MaxValue.Clone(), TimeSpan.Zero.Clone(), TimeSpan.Zero.Clone());

	private final DateTime date;
	private final TimeSpan standardOffset;
	private final TimeSpan daylightOffset;

	/**
	 * Initializes a new instance of the DstRange class.
	 *
	 * @param date           The instant (UTC).
	 * @param standardOffset The standard offset from UTC.
	 * @param daylightOffset The daylight saving added to the standard offset.
	 */
	DstRange(DateTime date, TimeSpan standardOffset, TimeSpan daylightOffset)
	{
		this.date = date.Clone();
		this.standardOffset = standardOffset.Clone();
		this.daylightOffset = daylightOffset.Clone();
	}

	/**
	 * Gets the instant (UTC).
	 */
	final DateTime getDate()
	{
		return date;
	}

	/**
	 * Gets the standard offset from UTC.
	 */
	final TimeSpan getStandardOffset()
	{
		return standardOffset;
	}

	/**
	 * Gets the daylight saving added to the standard offset.
	 */
	final TimeSpan getDaylightOffset()
	{
		return daylightOffset;
	}

	/**
	 * Creates a copy.
	 */
	final DstRange copy()
	{
		return new DstRange(date, standardOffset, daylightOffset);
	}
}
