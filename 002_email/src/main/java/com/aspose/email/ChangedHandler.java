package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 Raises a change event: passes it on to every handler added to the event.
*/
final class ChangedHandler extends EventHandler
{
    private final Event<EventHandler> event;

    ChangedHandler(Event<EventHandler> event)
    {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        for (EventHandler handler : event.getInvocationList())
        {
            handler.invoke(sender, e);
        }
    }
}
