package com.aspose.email;

/**
 The exception that is thrown when the file being read is corrupted.
*/
public class FileCorruptedException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the FileCorruptedException class with the specified message.
     @param message The string with exception description.
    */
    public FileCorruptedException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the FileCorruptedException class with the specified message and inner exception.
     @param message The string with exception description.
     @param innerException The exception that caused this one.
    */
    public FileCorruptedException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
