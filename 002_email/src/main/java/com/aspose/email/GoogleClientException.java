package com.aspose.email;

/**
 * Represents an error returned by a Google service or met while reading its answer.
 */
public class GoogleClientException extends com.aspose.email.system.exceptions.Exception
{
    private final int code;

    /**
     * Initializes a new instance of the GoogleClientException class.
     * @param message Represents error message
     */
    public GoogleClientException(String message)
    {
        super(message);
        this.code = 0;
    }

    /**
     * Initializes a new instance of the GoogleClientException class
     * with the status code the service answered.
     * @param code Status code of the answer
     * @param message Represents error message
     */
    public GoogleClientException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    /**
     * Initializes a new instance of the GoogleClientException class
     * with a reference to the inner exception that is the cause of this exception.
     * @param message Represents error message
     * @param innerException Exception cause
     */
    public GoogleClientException(String message, Throwable innerException)
    {
        super(message, innerException);
        this.code = innerException instanceof GoogleClientException ? ((GoogleClientException) innerException).code : 0;
    }

    /**
     * Gets the status code the service answered, 0 where none is known.
     */
    public int getCode()
    {
        return code;
    }
}
