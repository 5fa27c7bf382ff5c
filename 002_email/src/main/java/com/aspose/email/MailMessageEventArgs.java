package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data of an event about a mail message (for example, the message has been sent).
*/
public class MailMessageEventArgs extends EventArgs
{
    private final MailMessage message;

    /**
     Initializes a new instance of the MailMessageEventArgs class.
     @param message The message.
    */
    public MailMessageEventArgs(MailMessage message)
    {
        this.message = message;
    }

    /**
     Gets the message.
    */
    public final MailMessage getMessage()
    {
        return message;
    }
}
