package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/** 
 An MapiCalendarTimeZoneRule structure describes the start time of a series of time zone switches. 
 */
public final class MapiCalendarTimeZoneRule
{
	/** 
	 The year for which this rule is relevant . 
	*/
	private int year;
	/** 
	 The month in which the switch occurs. 
	*/
	private int month = 0;
	/** 
	 The day of the week on which the switch occurs. 
	*/
	private int dayOfWeek;
	/** 
	 specifies which occurrence of the day of week within the month the switch occurs.
	*/
	private int position;
	/** 
	 The hour in which the switch occurs. 
	*/
	private int hour = 0;
	/** 
	 The minute in which the switch occurs. 
	*/
	private int minute = 0;
	/** 
	 The seconds elapsed in which the switch occurs. 
	*/
	private int seconds = 0;
	/** 
	 The milliseconds in which the switch occurs. 
	*/
	private int milliseconds = 0;

	/** 
	 Constructor.
	*/
	public MapiCalendarTimeZoneRule()
	{
		this.position = 0;
		this.dayOfWeek = 0;
	}

	/** 
	 The year for which this rule is relevant .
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
	 The month in which the switch occurs.
	*/
	public final int getMonth()
	{
		return month;
	}
	public final void setMonth(int value)
	{
		month = value;
	}

	/** 
	 The day of the week on which the switch occurs.
	*/
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/** 
	 specifies which occurrence of the day of week within the month the switch occurs.
	*/
	public final int getPosition()
	{
		return position;
	}
	public final void setPosition(int value)
	{
		position = value;
	}

	/** 
	 The hour in which the switch occurs.
	*/
	public final int getHour()
	{
		return hour;
	}
	public final void setHour(int value)
	{
		hour = value;
	}

	/** 
	 The minute in which the switch occurs.
	*/
	public final int getMinute()
	{
		return minute;
	}
	public final void setMinute(int value)
	{
		minute = value;
	}

	/** 
	 The second in which the switch occurs.
	*/
	public final int getSeconds()
	{
		return seconds;
	}
	public final void setSeconds(int value)
	{
		seconds = value;
	}

	/** 
	 The millisecond in which the switch occurs.
	*/
	public final int getMilliseconds()
	{
		return milliseconds;
	}
	public final void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	/** 
	 Gets the date property.
	*/
	public final Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}

	DateTime getDateTime() {
		return getDateForYear(year & 0xFFFF);
	}

	/** 
	 Reads MapiCalendarTimeZoneRule from stream.
	 
	 @param reader Binary reader.
	*/
	static MapiCalendarTimeZoneRule readFrom(LittleEndianReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if ((reader.getStream().getLength() - reader.getStream().getPosition()) < 16)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		MapiCalendarTimeZoneRule Rule = new MapiCalendarTimeZoneRule();
		Rule.year = (int)reader.readInt();
		Rule.month = (int)reader.readInt();
		Rule.dayOfWeek = (int)reader.readInt() & 0xFFFF;
		Rule.position = (int)reader.readInt() & 0xFFFF;
		Rule.hour = (int)reader.readInt();
		Rule.minute = (int)reader.readInt();
		Rule.seconds = (int)reader.readInt();
		Rule.milliseconds = (int)reader.readInt();

		return Rule;
	}

	/** 
	 Converts MapiCalendarTimeZoneRule to bytes.
	 
	 @return MapiCalendarTimeZoneRule as bytes array.
	*/
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			writer.writeInt(this.getYear());
			writer.writeInt(this.getMonth());
			writer.writeInt(this.getDayOfWeek());
			writer.writeInt(this.getPosition() != 0 ? this.getPosition() : 1);
			writer.writeInt(this.getHour());
			writer.writeInt(this.getMinute());
			writer.writeInt(this.getSeconds());
			writer.writeInt(this.getMilliseconds());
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
	 Converts MapiCalendarTimeZoneRule to a recurrence property.
	 
	 @return MapiCalendarTimeZoneRule as recurrence property.
	*/
	final RecurrenceProperty toRuleString()
	{
		String dayAbbr;
		switch (this.dayOfWeek)
		{
			case 1:
				dayAbbr = "";
				break;
			case 2:
				dayAbbr = "";
				break;
			case 3:
				dayAbbr = "";
				break;
			case 4:
				dayAbbr = "";
				break;
			case 5:
				dayAbbr = "";
				break;
			case 6:
				dayAbbr = "";
				break;
			default:
				dayAbbr = "";
				break;
		}

		String valPart = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.position), dayAbbr, Integer.valueOf(this.month)});

		return new RecurrenceProperty(new RecurrenceData(valPart));
	}

	/** 
	 Gets the date for the specified year.
	 
	 @param year The year.
	 @return The switch date in that year.
	*/
	final DateTime getDateForYear(int year)
	{
		DateTime new_Date = new DateTime(year < 1601 ? 1601 : year, (this.month & 0xFFFF) == 0 ? 1 : this.month & 0xFFFF, 1, this.hour, this.minute, this.seconds, this.milliseconds);

		int dayOffset = this.dayOfWeek - new_Date.getDayOfWeek();
		if (dayOffset < 0)
		{
			dayOffset += 7;
		}

		int days = dayOffset + 7 * (this.position - 1);
		int daysInMonth = DateTime.daysInMonth(new_Date.getYear(), new_Date.getMonth());
		// Step back a week when the day falls beyond the end of the month
		days -= (int)MathHelper.floor((float)days / daysInMonth) * 7;

		return new_Date.addDays(days);
	}
}
