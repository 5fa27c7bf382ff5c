package com.aspose.email;

/**
 Represents the errors that an Exchange server reports or that happen while the library talks to it.
*/
public class ExchangeException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the ExchangeException class.
    */
    public ExchangeException()
    {
        super();
    }

    /**
     Initializes a new instance of the ExchangeException class with the specified message.
     @param message The string with exception description.
    */
    public ExchangeException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the ExchangeException class with the specified message and the
     exception that caused it.
     @param message The string with exception description.
     @param innerException The exception that caused this one.
    */
    public ExchangeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
