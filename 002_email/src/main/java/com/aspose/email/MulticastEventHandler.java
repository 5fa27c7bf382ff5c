/*
 * Fans one event out: invoke passes the same sender and arguments to each handler in the owner's
 * invocation list in iteration order, and an exception from one stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler
{
	final MapiCalendarEventRecurrenceChangedEvent owner;

	MulticastEventHandler(MapiCalendarEventRecurrenceChangedEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (Iterator iterator = owner.getInvocationList().iterator(); iterator.hasNext();)
		{
			EventHandler h = (EventHandler) iterator.next();
			h.invoke(sender, e);
		}
	}
}
