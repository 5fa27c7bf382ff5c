package com.aspose.email;

/**
 The exception that is thrown when the time allotted for an operation has expired.
*/
public class TimeoutException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the TimeoutException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public TimeoutException(String format, Object... args)
    {
        super(format, args);
    }
}
