package com.aspose.email;

/**
 The exception that is thrown when a null reference is passed to a method that does not accept it as a valid argument.
*/
public class AsposeArgumentNullException extends AsposeArgumentException
{
    private static final long serialVersionUID = 1L;

    private String parameterName;

    /**
     Initializes a new instance of the AsposeArgumentNullException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeArgumentNullException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeArgumentNullException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeArgumentNullException(String format, Object... args)
    {
        super(format, args);
    }

    /**
     Sets the name of the parameter that was null.
    */
    final void setParameterName(String value)
    {
        parameterName = value;
    }
}
