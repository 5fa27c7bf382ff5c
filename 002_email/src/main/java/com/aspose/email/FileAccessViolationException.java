package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/**
 * Exception thrown when a file access violation prevents the current operation from completing.
 */
public class FileAccessViolationException extends IOException
{
    /**
     * Constructor.
     */
    public FileAccessViolationException()
    {
    	super(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Constructor with error message.
     * @param message The error message.
     */
    public FileAccessViolationException(String message)
    {
    	super(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {message}));
    }

    /**
     * Constructor
     * @param message The error message.
     * @param innerException Inner exception.
     */
    public FileAccessViolationException(String message, Throwable innerException)
    {
    	super(message, innerException);
    }
}
