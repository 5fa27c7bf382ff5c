package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * A period of a time zone (a zone line): the standard offset, the daylight saving rules (a rule name, a fixed
 * saving or "-"), the format of the abbreviation and the end of the period.
 */
class TimeZoneData
{
	private TimeSpan offset = TimeSpan.Zero.Clone();
	private String name;
	private String abbreviation;
	private ZoneOffset baseOffset;
	private TimeSpan dstOffset = TimeSpan.Zero.Clone();
	private DstRange dstStart;
	private DstRange dstEnd;

	/**
	 * Gets or sets the standard offset from UTC.
	 */
	final TimeSpan getOffset()
	{
		return offset;
	}

	final void setOffset(TimeSpan value)
	{
		offset = value.Clone();
	}

	/**
	 * Gets or sets the format of the abbreviation of the period (e.g. E%sT).
	 */
	final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/**
	 * Gets or sets the daylight saving of the period: the name of a rule set, a fixed saving or "-" for none.
	 */
	final String getAbbreviation()
	{
		return abbreviation;
	}

	final void setAbbreviation(String value)
	{
		abbreviation = value;
	}

	/**
	 * Gets or sets the end of the period; null when it never ends.
	 */
	final ZoneOffset getBaseOffset()
	{
		return baseOffset;
	}

	final void setBaseOffset(ZoneOffset value)
	{
		baseOffset = value;
	}

	/**
	 * Gets or sets the fixed daylight saving of the period.
	 */
	final TimeSpan getDstOffset()
	{
		return dstOffset;
	}

	final void setDstOffset(TimeSpan value)
	{
		dstOffset = value.Clone();
	}

	/**
	 * Gets or sets the start of the period.
	 */
	final DstRange getDstStart()
	{
		return dstStart;
	}

	final void setDstStart(DstRange value)
	{
		dstStart = value;
	}

	/**
	 * Gets or sets the end of the period.
	 */
	final DstRange getDstEnd()
	{
		return dstEnd;
	}

	final void setDstEnd(DstRange value)
	{
		dstEnd = value;
	}
}
