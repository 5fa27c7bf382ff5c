package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Raises the event: passes it on to every handler added to it.
*/
final class MailServerValidatingRelay extends MailServerValidatingEventHandler
{
    private final Event<MailServerValidatingEventHandler> event;

    MailServerValidatingRelay(Event<MailServerValidatingEventHandler> event)
    {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e)
    {
        for (MailServerValidatingEventHandler handler : event.getInvocationList())
        {
            handler.invoke(sender, e);
        }
    }
}
