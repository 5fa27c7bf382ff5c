package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Raises the event: passes it on to every handler added to it.
*/
final class DomainValidatingRelay extends DomainValidatingEventHandler
{
    private final Event<DomainValidatingEventHandler> event;

    DomainValidatingRelay(Event<DomainValidatingEventHandler> event)
    {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e)
    {
        for (DomainValidatingEventHandler handler : event.getInvocationList())
        {
            handler.invoke(sender, e);
        }
    }
}
