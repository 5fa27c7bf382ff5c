package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler
{
	final MapiCalendarEventRecurrence$1 owner;

	MulticastEventHandler(MapiCalendarEventRecurrence$1 owner)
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
