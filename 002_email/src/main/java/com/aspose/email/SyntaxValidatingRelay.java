package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Raises the event: passes it on to every handler added to it.
*/
final class SyntaxValidatingRelay extends SyntaxValidatingEventHandler
{
    private final Event<SyntaxValidatingEventHandler> event;

    SyntaxValidatingRelay(Event<SyntaxValidatingEventHandler> event)
    {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e)
    {
        for (SyntaxValidatingEventHandler handler : event.getInvocationList())
        {
            handler.invoke(sender, e);
        }
    }
}
