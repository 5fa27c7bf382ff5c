/*
 * Holds mail messages in order, exposing a lock object for callers to synchronize on, and lets
 * package code append every message of another collection in its iteration order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Iterator;

/// <summary>
/// Represents a collection of MailMessage
/// </summary>
public class MailMessageCollection extends Collection<MailMessage>
{
    private final Object syncRootObject = new Object();

    public Object getSyncRoot()
    {
        return syncRootObject;
    }
   
    final void appendAll(MailMessageCollection messages)
    {
        // A null source throws before any message is added; no lock is taken here, so callers
        // needing exclusion must synchronize on getSyncRoot themselves.
        ArgumentGuard.checkNotNull(messages, StringDecoder.decode(new byte[]{}));
        Iterator iterator = messages.iterator();
        while (iterator.hasNext())
        {
            Object temp0 = iterator.next();
            this.addItem((MailMessage)temp0);
        }
    }
}
