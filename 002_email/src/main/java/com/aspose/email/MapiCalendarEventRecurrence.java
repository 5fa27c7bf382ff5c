package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;

/**
 * <p>
 * Provides access to the recurrence information of a calendar event: the recurrence pattern
 * (PidLidAppointmentRecur), the time zones it is written in and the range of the recurrence.
 * </p>
 */
public final class MapiCalendarEventRecurrence
{
	// named properties of the appointment property set (MS-OXOCAL)
	private static final int LID_APPOINTMENT_RECUR = 0x8216;
	private static final int LID_TIME_ZONE_STRUCT = 0x8233;
	private static final int LID_CLIP_START = 0x8235;
	private static final int LID_CLIP_END = 0x8236;
	private static final int LID_APPOINTMENT_TIME_ZONE_DEFINITION_RECUR = 0x8260;

	/**
	 * Occurs when the recurrence pattern changes.
	 */
	final MapiCalendarEventRecurrenceChangedEvent recurrenceChanged = new MapiCalendarEventRecurrenceChangedEvent(this);

	private MapiCalendarRecurrencePattern recurrencePattern;
	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private final DateTime recurrenceStart = DateTime.MinValue.Clone();
	private final DateTime recurrenceEnd = DateTime.MinValue.Clone();

	/**
	 * Initializes a new instance of the MapiCalendarEventRecurrence class.
	 */
	public MapiCalendarEventRecurrence()
	{
	}

	/**
	 * Reads the recurrence of a calendar message.
	 *
	 * @param msg The message.
	 */
	MapiCalendarEventRecurrence(MapiMessageItemBase msg)
	{
		byte[] data = msg.tryGetPropertyData(msg.findNamedPropertyTag(LID_TIME_ZONE_STRUCT));
		if (data != null)
		{
			this.timeZoneStruct = MapiCalendarTimeZone.fromInfoBytes(data);
		}

		data = msg.tryGetPropertyData(msg.findNamedPropertyTag(LID_APPOINTMENT_TIME_ZONE_DEFINITION_RECUR));
		if (data != null)
		{
			this.appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(data);
		}

		DateTime[] dateRef = { DateTime.MinValue.Clone() };
		if (msg.tryGetPropertyDateTime(msg.findNamedPropertyTag(LID_CLIP_START), dateRef))
		{
			dateRef[0].CloneTo(this.recurrenceStart);
		}
		dateRef[0] = DateTime.MinValue.Clone();
		if (msg.tryGetPropertyDateTime(msg.findNamedPropertyTag(LID_CLIP_END), dateRef))
		{
			dateRef[0].CloneTo(this.recurrenceEnd);
		}

		data = msg.tryGetPropertyData(msg.findNamedPropertyTag(LID_APPOINTMENT_RECUR));
		if (data != null)
		{
			this.recurrencePattern = MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(data);
			if (this.recurrencePattern != null)
			{
				this.recurrencePattern.setTimeZone(this.appointmentTimeZoneDefinitionRecur != null
						? this.appointmentTimeZoneDefinitionRecur
						: this.timeZoneStruct);
			}
		}
	}

	/**
	 * Gets or sets the recurrence pattern.
	 */
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		recurrenceChanged.invoke(this, EventArgs.Empty);
	}

	/**
	 * Gets the time zone of the recurrence (PidLidTimeZoneStruct).
	 */
	final MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}

	/**
	 * Gets the time zone definition of the recurrence (PidLidAppointmentTimeZoneDefinitionRecur).
	 */
	final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}

	/**
	 * Gets the start of the first occurrence (PidLidClipStart).
	 */
	final DateTime getRecurrenceStart()
	{
		return recurrenceStart;
	}

	/**
	 * Gets the end of the last occurrence (PidLidClipEnd).
	 */
	final DateTime getRecurrenceEnd()
	{
		return recurrenceEnd;
	}

	/**
	 * Adds the time zone of the recurrence to an iCalendar object.
	 *
	 * @param container The iCalendar object.
	 */
	final void writeTo(VCalendar container)
	{
		if (this.appointmentTimeZoneDefinitionRecur != null)
		{
			this.appointmentTimeZoneDefinitionRecur.appendTo(container);
		}
	}
}
