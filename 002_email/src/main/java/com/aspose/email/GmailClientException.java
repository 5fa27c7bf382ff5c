package com.aspose.email;

/**
 *
 * Represents errors that occur during Gmail available classes usage.
 * @deprecated
 */
@Deprecated
public final class GmailClientException extends  com.aspose.email.system.exceptions.Exception {
    /**
     * Initializes a new instance of the GmailClientException class 
     */
    public GmailClientException() {
    }
   
    /**
     * Initializes a new instance of the GmailClientException class 
     * @param message Represents error message
     */
    public GmailClientException(String message) {
        super(message);
    }
   
    /**
     * Initializes a new instance of the {@link GmailClientException} class with a specified error message and a reference to the inner exception that is the cause of this exception.
     * @param message Represents error message
     * @param innerException Exception cause
     */
    public GmailClientException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
    }
}
