package com.aspose.email;

/**
 The exception that is thrown when the SMTP server does not accept a recipient of a message.
*/
public class SmtpFailedRecipientException extends SmtpException
{
    private static final long serialVersionUID = 1;

    private String failedRecipient;

    public SmtpFailedRecipientException()
    {
    }

    public SmtpFailedRecipientException(String message)
    {
        super(message);
    }

    public SmtpFailedRecipientException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    public SmtpFailedRecipientException(String message, String failedRecipient, Throwable innerException)
    {
        super(message, innerException);
        this.failedRecipient = failedRecipient;
    }

    SmtpFailedRecipientException(int statusCode, String serverResponse, String failedRecipient)
    {
        super(statusCode, serverResponse, true);
        this.failedRecipient = failedRecipient;
    }

    /**
     Gets the address of the recipient that the server did not accept.
    */
    public final String getFailedRecipient()
    {
        return failedRecipient;
    }
}
