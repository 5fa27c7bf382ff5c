package com.aspose.email;

/**
 The exception that is thrown when a data stream is in an invalid format.
*/
public class AsposeInvalidDataException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AsposeInvalidDataException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeInvalidDataException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeInvalidDataException class with the specified message and inner exception.
     @param message The string with exception description.
     @param innerException The exception that caused this one.
    */
    public AsposeInvalidDataException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
