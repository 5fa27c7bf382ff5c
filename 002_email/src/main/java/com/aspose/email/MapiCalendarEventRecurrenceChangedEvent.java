package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * <p>Occurs when the recurrence pattern of a calendar event changes.</p>
 */
class MapiCalendarEventRecurrenceChangedEvent extends Event<EventHandler>
{
	final MapiCalendarEventRecurrence owner;

	MapiCalendarEventRecurrenceChangedEvent(MapiCalendarEventRecurrence owner)
	{
		super();
		this.owner = owner;
	}
}
