package com.aspose.email;

/**
 The exception that is thrown when an argument passed to a method is not valid.
*/
public class AsposeArgumentException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AsposeArgumentException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeArgumentException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeArgumentException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeArgumentException(String format, Object... args)
    {
        super(format, args);
    }
}
