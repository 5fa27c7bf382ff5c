package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;
import java.util.Iterator;

/** 
 Represents calendar time zone data.
 */
public final class MapiCalendarTimeZone
{
	/** 
	 Key name of the time zone. 
	*/
	private String keyName;
	/** 
	 Time zone rules. 
	*/
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

	/** 
	 Creates object and initializes default parameters
	*/
	public MapiCalendarTimeZone()
	{
	}

	/** 
	 Creates object and initializes parameters from a time zone.
	 
	 @param timeZone Time zone.
	*/
	public MapiCalendarTimeZone(java.util.TimeZone timeZone)
	{
		throw new NotImplementedException();
	}

	/** 
	 Initializes a new instance of the MapiCalendarTimeZone class with the specified key name.
	 
	 @param keyName Calendar key name.
	*/
	 public MapiCalendarTimeZone(String keyName)
	 {
		 this(keyName, new Date());
	 }

	/** 
	 Initializes a new instance of the MapiCalendarTimeZone class with the specified key name and designated date and time.
	 
	 @param keyName Calendar key name.
	 @param startDate The date to activate the time zone.
	*/
	public MapiCalendarTimeZone(String keyName, Date startDate)
	{
		this.keyName = keyName;
		     CharsetInfo entry =TimeZoneLookup.findZone(keyName);

			if (entry == null) {
				return;
			}

			ParameterizedField property = AppointmentConverter.buildTimeZoneComponent(entry, DateTime.fromJava(startDate));
			UtcOffset offset = ((SortableItem)property.getParameters().findByName(SortableItem.propertyNamespace)).getTertiaryValue().getUtcOffset();

			int bias = (int)offset.getOffset() / (60 * 1000);

			ImapSearchCommand2 standard = property == null
					? null
					: (ImapSearchCommand2)property.getParameters().findByName(StringDecoder.decode(new byte[]{}));

			ParameterValue2 daylight = property == null
					? null
					: (ParameterValue2)property.getParameters().findByName(StringDecoder.decode(new byte[]{}));
	     	MapiCalendarTimeZoneInfo zoneInfo = new MapiCalendarTimeZoneInfo();
			zoneInfo.setTimeZoneFlags(2);
		    zoneInfo.setYear(1601);
			zoneInfo.setBias(-bias);
			zoneInfo.setStandardBias(
					standard == null ? 0 : bias - (int)(standard.getTertiaryValue().getUtcOffset().getOffset()) / (60 * 1000));
			zoneInfo.setDaylightBias(
					daylight == null ? 0 : (int)(daylight.getSecondaryValue().getUtcOffset().getOffset() - daylight.getTertiaryValue().getUtcOffset().getOffset()) / (60 * 1000));
			zoneInfo.setStandardDate(toDateInfo(standard));
			zoneInfo.setDaylightDate(toDateInfo(daylight));

			this.getTimeZoneRules().addItem(zoneInfo);
	}

	/** 
	 Reads the yearly transition of a standard or daylight part: the month, the day of the week and its
	 position in the month from the rule, the time of day from the start.
	 
	 @param part The standard or daylight part; null gives an empty transition.
	 @return The transition.
	*/
	private static MapiCalendarTimeZoneRule toDateInfo(SortableItem part)
	{
		MapiCalendarTimeZoneRule result = new MapiCalendarTimeZoneRule();
		if (part == null)
		{
			return result;
		}

		if (part.getDateValue() != null && part.getDateValue().getValue2() != null)
		{
			DateTime start = part.getDateValue().getValue2().getDateTime();
			result.setHour(start.getHour());
			result.setMinute(start.getMinute());
			result.setSeconds(start.getSecond());
		}

		RecurrenceProperty rule = TypeConverter.tryCast(part.getParameter(ContentLine.textConstantAc), RecurrenceProperty.class);
		if (rule != null && rule.getRule() != null)
		{
			if (rule.getRule().getTags().size() > 0)
			{
				result.setMonth(rule.getRule().getTags().get_Item(0).intValue());
			}

			if (rule.getRule().getDigests().size() > 0)
			{
				WeekdayValue day = rule.getRule().getDigests().get_Item(0);
				result.setDayOfWeek(day.getMajorVersion());
				result.setPosition(day.getRank() < 0 || day.getRank() > 5 ? 5 : day.getRank());
			}
		}

		return result;
	}

	/** 
	 Gets or sets the key name of the time zone.
	*/
	public final String getKeyName()
	{
		return keyName;
	}
	public final void setKeyName(String value)
	{
		keyName = value;
	}

	/** 
	 Gets or sets the time zone rules.
	*/
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}
	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}

	/** 
	 Creates MapiCalendarTimeZone instance from info bytes.
	 
	 @param bytes Info bytes.
	 @return MapiCalendarTimeZone instance.
	*/
	static MapiCalendarTimeZone fromInfoBytes(byte[] bytes)
	{
		final MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(bytes));
		return timeZone;
	}

	/** 
	 Creates MapiCalendarTimeZone from bytes.
	 
	 @param bytes MapiCalendarTimeZone bytes.
	 @return MapiCalendarTimeZone instance.
	*/
	static MapiCalendarTimeZone fromBytes(byte[] bytes)
	{
		MapiCalendarTimeZone timeZone = null;

		if (bytes != null && bytes.length > 8)
		{
			timeZone = new MapiCalendarTimeZone();

			int timeZoneRulesSizeOffset, timeZoneKeyNameLength;

			LittleEndianReader reader = new LittleEndianReader(new MemoryStream(bytes));
			try
			{
				//Skip version and reserved bytes
				reader.readBytes(2);
				timeZoneRulesSizeOffset = ((int)reader.readInt() & 0xffff) + 4;

				reader.readBytes(2);

				//Read key length
				timeZoneKeyNameLength = (int)reader.readInt() & 0xffff;

				//Read key value
				timeZone.keyName = TextEncoding.getDefault().decode(reader.readBytes(timeZoneKeyNameLength * 2));
				timeZone.keyName = StringHelper.isNullOrEmpty(timeZone.keyName) ? StringDecoder.decode(new byte[]{}) : timeZone.keyName;

				//Skip to TZRule list size offset
				reader.getStream().setPosition((int)timeZoneRulesSizeOffset - 2);

				//Read TZRule list size and TZRule list
				for (int len = (int)reader.readInt() & 0xffff; len > 0; len--)
				{
					timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.read(reader));
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}

		return timeZone;
	}

	/** 
	 Adds the time zone to the container unless it already holds a matching one.
	 
	 @param parent Parent container.
	*/
	final void appendTo(VCalendar parent)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return;
		}

		HeaderList vtimeZones = parent.findSubParts(VComponent.componentKey5);
		if (vtimeZones != null && vtimeZones.size() > 0)
		{
			final Iterator enumerator = vtimeZones.iterator();
			while (enumerator.hasNext())

			{
				final ParameterizedField vCalendarItem = TypeConverter.tryCast(enumerator.next(), ParameterizedField.class);
				if (vCalendarItem != null && StringHelper.equals((vCalendarItem).getValueNode().getValue(), (this.keyName), (short)5))
				{
					return;
				}
			}
		}

		ParameterizedField timeZone = this.timeZoneRules.get_Item(0).toCalendarProperty();
		String key = StringHelper.isNullOrEmpty(this.keyName) ? StringDecoder.decode(new byte[]{}) : this.keyName;
		timeZone.getProperties().add(new TextValue(key));

		parent.getSubParts().addItem(timeZone);
	}

	/** 
	 Converts MapiCalendarTimeZone into byte array.
	 
	 @return MapiCalendarTimeZone as byte array.
	*/
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);

			// Version
			writer.writeByte(((byte)0x02));

			// Reserved
			writer.writeByte(((byte)0x01));

			byte[] keyBytes = TextEncoding.getDefault().encode(this.getKeyName());

			// NoTzRuleListOffset
			writer.writeInt(keyBytes.length + 2 + 4);

			// Field skipped when reading
			writer.writeInt(2);

			// KeyLen
			writer.writeInt(this.getKeyName().length());
			// Key
			writer.writeBytes(keyBytes);

			// TZRuleListSize
			writer.writeInt(this.getTimeZoneRules().size());

			// TZRuleList
			for (MapiCalendarTimeZoneInfo timeZoneRule : this.getTimeZoneRules())
			{
				writer.writeBytes(timeZoneRule.toBytes());
			}

			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Converts from time zone time to UTC.
	 
	 @param localTime Local time.
	 @return Time in UTC.
	*/
	final DateTime toUtc(DateTime localTime)
	{
		// If no time zone info, return original time
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return localTime;
		}

		//Find time zone rule
		MapiCalendarTimeZoneInfo Info = findRule(localTime.Clone());

		DateTime utcTime = localTime.toUniversalTime().Clone();
		DateTime unspecifiedTime = new DateTime(utcTime.getTicks(), 2L);
		if (Info.isDaylight(unspecifiedTime.Clone()))
		{
			return unspecifiedTime.addMinutes(-Info.getBias() - Info.getDaylightBias());
		}
		else
		{
			return DateTime.op_Inequality(localTime, DateTime.MinValue) ? unspecifiedTime.addMinutes(-Info.getBias() - Info.getStandardBias()) : localTime;

		}
	}

	/** 
	 Matches time zone rule for specified time.
	 
	 @param time Time.
	 @return Time zone rule.
	*/
	private MapiCalendarTimeZoneInfo findRule(DateTime time)
	{
		// If no time zone info, return null
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return null;
		}

		for (MapiCalendarTimeZoneInfo Info : this.timeZoneRules)
		{
			if ((Info.getYear() & 0x0000FFFFL) == time.getYear())
			{
				return Info;
			}
		}

		return this.timeZoneRules.get_Item(this.timeZoneRules.size() - 1);
	}

	/** 
	 Converts from UTC to time zone time.
	 
	 @param utcTime Time in UTC.
	 @return Local time.
	*/
	final DateTime fromUtc(DateTime utcTime)
	{
		// Return original time for kind 1 or when there is no time zone info
		if (utcTime.getKind() == 1L || this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return utcTime;
		}

		MapiCalendarTimeZoneInfo firstRule = this.timeZoneRules.get_Item(0);
		if (firstRule.isDaylight(utcTime.Clone()))
		{
			utcTime.addMinutes(firstRule.getBias() + firstRule.getDaylightBias()).CloneTo(utcTime);
		}
		else
		{
			if (DateTime.op_Inequality(utcTime, DateTime.MinValue))
			{
				utcTime.addMinutes(firstRule.getBias() + firstRule.getStandardBias()).CloneTo(utcTime);
			}
		}

		DateTime.specifyKind(utcTime.Clone(), 1L).CloneTo(utcTime);
		return utcTime;
	}
}
