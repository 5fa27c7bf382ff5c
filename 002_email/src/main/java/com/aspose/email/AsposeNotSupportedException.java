package com.aspose.email;

/**
 The exception that is thrown when an invoked method or value is not supported.
*/
public class AsposeNotSupportedException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the AsposeNotSupportedException class.
    */
    public AsposeNotSupportedException()
    {
        super();
    }

    /**
     Initializes a new instance of the AsposeNotSupportedException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeNotSupportedException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeNotSupportedException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeNotSupportedException(String format, Object... args)
    {
        super(format, args);
    }
}
