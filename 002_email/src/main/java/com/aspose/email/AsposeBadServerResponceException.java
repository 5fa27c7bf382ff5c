package com.aspose.email;

/**
 The exception that is thrown when a server answers a request with an error.
*/
public class AsposeBadServerResponceException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    /**
     Initializes a new instance of the AsposeBadServerResponceException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeBadServerResponceException(String message)
    {
        this(0, message);
    }

    /**
     Initializes a new instance of the AsposeBadServerResponceException class with the status code the server answered.
     @param errorCode The status code of the answer.
     @param message The string with exception description.
    */
    public AsposeBadServerResponceException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     Gets the status code the server answered; 0 where none is known.
    */
    public int getErrorCode()
    {
        return errorCode;
    }
}
