package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents the collection of the calendar events of a user.
 */
public class ExchangeCalendarEventCollection extends Collection<ExchangeCalendarEvent>
{
	public ExchangeCalendarEventCollection()
	{
	}
}
