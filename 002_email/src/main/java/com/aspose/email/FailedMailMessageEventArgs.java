package com.aspose.email;

/**
 The data of the event raised when a mail message could not be sent: the message and the error.
*/
public class FailedMailMessageEventArgs extends MailMessageEventArgs
{
    private final Throwable error;

    /**
     Initializes a new instance of the FailedMailMessageEventArgs class.
     @param message The message.
     @param error The error that stopped the sending.
    */
    public FailedMailMessageEventArgs(MailMessage message, Throwable error)
    {
        super(message);
        this.error = error;
    }

    /**
     Gets the error that stopped the sending.
    */
    public final Throwable getError()
    {
        return error;
    }
}
