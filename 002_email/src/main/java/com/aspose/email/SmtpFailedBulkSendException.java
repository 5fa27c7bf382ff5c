package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;

import java.util.List;

/**
 * Represents exception that is thrown when bulk send has failed delivery of some messages.
 * 
 * @deprecated This class is deprecated.
 */
@Deprecated
public class SmtpFailedBulkSendException extends SmtpException {
    private static final long serialVersionUID = 1L;
    private MailMessageCollection failedSentMessages;
    private ArrayList innerExceptions;

    /**
     * Initializes a new instance of SmtpFailedBulkSendException class.
     */
    public SmtpFailedBulkSendException() {
        super();
    }

    /**
     * Initializes a new instance of SmtpFailedBulkSendException class.
     * 
     * @param message The exception message.
     */
    public SmtpFailedBulkSendException(String message) {
        super(message);
    }

    SmtpFailedBulkSendException(String message, MailMessageCollection failedSentMessages, ArrayList innerExceptions) {
        super(message);
        this.failedSentMessages = failedSentMessages;
        this.innerExceptions = innerExceptions;
    }

    /**
     * Initializes a new instance of SmtpFailedBulkSendException class.
     * 
     * @param message The exception message.
     * @param failedMessages Collection of failed messages.
     * @param innerExceptions Collection of exceptions representing particular errors during bulk send.
     */
    public SmtpFailedBulkSendException(String message, MailMessageCollection failedMessages, List innerExceptions) {
        this(message, failedMessages, ArrayList.fromJava(innerExceptions));
    }

    /**
     * Initializes a new instance of SmtpFailedBulkSendException class.
     * 
     * @param message The exception message.
     * @param innerException The exception underlying this exception.
     */
    public SmtpFailedBulkSendException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Gets a collection of messages that failed delivery.
     * 
     * @return Returns MailMessageCollection.
     */
    public MailMessageCollection getFailedSentMessages() {
        return this.failedSentMessages;
    }

    /**
     * Gets a list of underlying exceptions.
     * 
     * @return Returns ArrayList.
     */
    ArrayList getInnerExceptionList() {
        return this.innerExceptions;
    }

    /**
     * Gets a list of underlying exceptions.
     * 
     * @return Returns List.
     */
    public List getInnerExceptions() {
        return ArrayList.toJava(this.getInnerExceptionList());
    }
}
