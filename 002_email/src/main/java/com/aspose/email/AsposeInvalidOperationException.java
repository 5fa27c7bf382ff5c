package com.aspose.email;

/**
 The exception that is thrown when a method call is invalid for the object's current state.
*/
public class AsposeInvalidOperationException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AsposeInvalidOperationException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeInvalidOperationException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeInvalidOperationException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeInvalidOperationException(String format, Object... args)
    {
        super(format, args);
    }
}
