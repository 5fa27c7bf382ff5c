package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 Raises the event of a linked resource removed: passes it on to every handler added to the event.
*/
final class RemovedHandler extends EventHandler<LinkedResourceRemovedEventArgs>
{
    private final Event<EventHandler<LinkedResourceRemovedEventArgs>> event;

    RemovedHandler(Event<EventHandler<LinkedResourceRemovedEventArgs>> event)
    {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, LinkedResourceRemovedEventArgs e)
    {
        for (EventHandler<LinkedResourceRemovedEventArgs> handler : event.getInvocationList())
        {
            handler.invoke(sender, e);
        }
    }
}
