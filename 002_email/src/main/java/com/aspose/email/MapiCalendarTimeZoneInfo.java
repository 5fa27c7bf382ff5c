package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>
 * Represents a time zone rule (TZRule): the biases of the time zone and the dates on which standard and
 * daylight time start, as of a given year.
 * </p>
 */
public final class MapiCalendarTimeZoneInfo
{
	// TZRule header: major version 2, minor version 1, reserved 0x003E
	private static final byte MAJOR_VERSION = 0x02;
	private static final byte MINOR_VERSION = 0x01;
	private static final int RESERVED = 0x003E;

	private int timeZoneFlags;
	private int year;
	private int bias;
	private int standardBias;
	private int daylightBias;
	private MapiCalendarTimeZoneRule standardDate;
	private MapiCalendarTimeZoneRule daylightDate;

	/**
	 * Gets or sets the flags of the rule (MapiCalendarTimeZoneFlags).
	 */
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}

	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	/**
	 * Gets or sets the year as of which the rule applies.
	 */
	public final int getYear()
	{
		return year;
	}

	public final void setYear(int value)
	{
		year = value;
	}

	/**
	 * Gets or sets the offset in minutes from UTC (UTC = local time + bias).
	 */
	public final int getBias()
	{
		return bias;
	}

	public final void setBias(int value)
	{
		bias = value;
	}

	/**
	 * Gets or sets the offset in minutes added to the bias during standard time.
	 */
	public final int getStandardBias()
	{
		return standardBias;
	}

	public final void setStandardBias(int value)
	{
		standardBias = value;
	}

	/**
	 * Gets or sets the offset in minutes added to the bias during daylight time.
	 */
	public final int getDaylightBias()
	{
		return daylightBias;
	}

	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	/**
	 * Gets or sets the date on which standard time starts.
	 */
	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	/**
	 * Gets or sets the date on which daylight time starts.
	 */
	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	/**
	 * Tells whether daylight time is in effect at the given time.
	 *
	 * @param time The time.
	 * @return True in daylight time.
	 */
	final boolean isDaylight(DateTime time)
	{
		if (daylightDate == null || standardDate == null || daylightDate.getMonth() == 0 || standardDate.getMonth() == 0)
		{
			return false;
		}

		DateTime daylightStart = daylightDate.getDateForYear(time.getYear());
		DateTime standardStart = standardDate.getDateForYear(time.getYear());
		if (DateTime.op_LessThan(daylightStart, standardStart))
		{
			// northern hemisphere: daylight time within the year
			return DateTime.op_GreaterThanOrEqual(time, daylightStart) && DateTime.op_LessThan(time, standardStart);
		}

		// southern hemisphere: daylight time across the turn of the year
		return DateTime.op_GreaterThanOrEqual(time, daylightStart) || DateTime.op_LessThan(time, standardStart);
	}

	/**
	 * Reads a time zone rule (TZRule, 66 bytes) from the reader.
	 *
	 * @param reader The reader.
	 * @return The rule.
	 */
	static MapiCalendarTimeZoneInfo read(LittleEndianReader reader)
	{
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		// major and minor version, reserved
		reader.readByte();
		reader.readByte();
		reader.readInt();
		info.timeZoneFlags = (int) reader.readInt() & 0xFFFF;
		info.year = (int) reader.readInt() & 0xFFFF;
		// unused
		reader.readBytes(14);
		info.bias = (int) reader.readLong();
		info.standardBias = (int) reader.readLong();
		info.daylightBias = (int) reader.readLong();
		info.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);
		info.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
		return info;
	}

	/**
	 * Creates a rule from a time zone structure (TZSTRUCT, 48 bytes): bias, standard bias, daylight bias,
	 * standard year, standard date, daylight year, daylight date.
	 *
	 * @param bytes The structure.
	 * @return The rule.
	 */
	static MapiCalendarTimeZoneInfo fromBytes(byte[] bytes)
	{
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		if (bytes == null || bytes.length < 48)
		{
			return info;
		}

		LittleEndianReader reader = new LittleEndianReader(new MemoryStream(bytes));
		try
		{
			info.bias = (int) reader.readLong();
			info.standardBias = (int) reader.readLong();
			info.daylightBias = (int) reader.readLong();
			info.year = (int) reader.readInt() & 0xFFFF;
			info.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);
			// daylight year
			reader.readInt();
			info.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
			info.timeZoneFlags = MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG;
		}
		finally
		{
			reader.dispose();
		}
		return info;
	}

	/**
	 * Writes the rule as a TZRule structure (66 bytes).
	 *
	 * @return The bytes.
	 */
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			writer.writeByte(MAJOR_VERSION);
			writer.writeByte(MINOR_VERSION);
			writer.writeInt(RESERVED);
			writer.writeInt(timeZoneFlags);
			writer.writeInt(year);
			writer.writeBytes(new byte[14]);
			writer.writeLong(bias);
			writer.writeLong(standardBias);
			writer.writeLong(daylightBias);
			writer.writeBytes(standardDate != null ? standardDate.toBytes() : new byte[16]);
			writer.writeBytes(daylightDate != null ? daylightDate.toBytes() : new byte[16]);
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Converts the time zone to a calendar time zone component: a standard part and, when the zone keeps
	 * daylight saving time, a daylight part, each with its start, offsets and yearly rule.
	 *
	 * @return The time zone component.
	 */
	final ParameterizedField toCalendarProperty()
	{
		long standardOffset = -60000L * (bias + standardBias);
		boolean hasDaylight = daylightDate != null && daylightDate.getMonth() != 0 && standardDate != null && standardDate.getMonth() != 0;
		long daylightOffset = hasDaylight ? -60000L * (bias + daylightBias) : standardOffset;

		HeaderList parts = new HeaderList();
		parts.addItem(new ImapSearchCommand2(toRulePart(hasDaylight ? standardDate : null, daylightOffset, standardOffset)));
		if (hasDaylight)
		{
			parts.addItem(new ParameterValue2(toRulePart(daylightDate, standardOffset, daylightOffset)));
		}

		return new ParameterizedField(new PropertyList(), parts);
	}

	private static PropertyList toRulePart(MapiCalendarTimeZoneRule rule, long offsetFrom, long offsetTo)
	{
		PropertyList result = new PropertyList();
		DateTime start = rule != null ? rule.getDateForYear(1601) : new DateTime(1601, 1, 1);
		result.add(new DateProperty(new DateTimeBase(start)));
		result.add(new ValueTextProperty(new UtcOffset(offsetFrom)));
		result.add(new ValueBlobProperty(new UtcOffset(offsetTo)));
		if (rule != null)
		{
			result.add(rule.toRuleString());
		}

		return result;
	}
}
