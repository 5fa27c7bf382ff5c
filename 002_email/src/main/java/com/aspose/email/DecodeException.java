package com.aspose.email;

/**
 The exception that is thrown when encoded data cannot be decoded.
*/
public class DecodeException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the DecodeException class with the specified message.
     @param message The string with exception description.
    */
    public DecodeException(String message)
    {
        super(message);
    }
}
