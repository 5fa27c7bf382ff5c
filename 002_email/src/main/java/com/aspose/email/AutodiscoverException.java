package com.aspose.email;

/**
 Represents the errors that happen while the Autodiscover service is asked for a user's settings or while its
 answer is read.
*/
public class AutodiscoverException extends ExchangeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AutodiscoverException class with the specified message.
     @param message The string with exception description.
    */
    public AutodiscoverException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AutodiscoverException class with the specified message and the
     exception that caused it.
     @param message The string with exception description.
     @param innerException The exception that caused this one.
    */
    public AutodiscoverException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
