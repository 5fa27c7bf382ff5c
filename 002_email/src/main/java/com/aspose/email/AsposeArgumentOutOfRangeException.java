package com.aspose.email;

/**
 The exception that is thrown when the value of an argument is outside the allowable range of values.
*/
public class AsposeArgumentOutOfRangeException extends AsposeArgumentException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AsposeArgumentOutOfRangeException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeArgumentOutOfRangeException(String format, Object... args)
    {
        super(format, args);
    }
}
