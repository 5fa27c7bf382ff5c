package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;

/**
 * <p> The exception that is thrown when some of the recipients cannot receive an e-mail message sent to more than one recipient.</p>
 * 
 * InnerExceptions array saves inner exceptions - in the other words
 * it keeps exceptions that occurred when sending email message to email addresses in corresponding order.
 * 
 * @see SmtpClient
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException
{
    private static final long serialVersionUID = 1;

    private final SmtpFailedRecipientException[] innerExceptions;

    /**
     * Initializes a new instance of the class.
     * 
     */
    public SmtpFailedRecipientsException()
    {
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * Initializes a new instance of the class with the specified error message.
     * 
     * @param message The error message that explains the reason for the exception.
     */
    public SmtpFailedRecipientsException(String message)
    {
        super(message);
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * Initializes a new instance of the class with the specified error message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public SmtpFailedRecipientsException(String message, Throwable innerException)
    {
        super(message, innerException);

        SmtpFailedRecipientException realInnerException = TypeConverter.tryCast(innerException, SmtpFailedRecipientException.class);
        this.innerExceptions = realInnerException == null ? new SmtpFailedRecipientException[0] : new SmtpFailedRecipientException[] { realInnerException };

    }

    /**
     * Initializes a new instance of the class with the specified error message and a list of multiple exceptions.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerExceptions The array of exceptions.
     */
    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions)
    {
        super(message, innerExceptions == null || innerExceptions.length == 0 ? null : innerExceptions[0].getFailedRecipient(), innerExceptions == null || innerExceptions.length == 0 ? null : innerExceptions[0]);
        this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException[0] : innerExceptions;
    }

    /**
     * Initializes a new instance of the class with a list of multiple exceptions.
     * 
     * 
     * @param innerExceptions The list of exceptions.
     * @param allFailed Whether all of recipients are failed or not
     */
    SmtpFailedRecipientsException(List<SmtpFailedRecipientException> innerExceptions, boolean allFailed)
    {
        super(allFailed ? "Unable to send to all recipients." : "Unable to send to a recipient.", innerExceptions == null || innerExceptions.size() == 0 ? null : innerExceptions.get_Item(0).getFailedRecipient(), innerExceptions == null || innerExceptions.size() == 0 ? (SmtpFailedRecipientException)null : (SmtpFailedRecipientException)innerExceptions.get_Item(0));

        if (innerExceptions == null)
        {
            innerExceptions = new List<SmtpFailedRecipientException>();
        }

        this.innerExceptions = new SmtpFailedRecipientException[innerExceptions.size()];
        int index = 0;
        for (SmtpFailedRecipientException smtpFailedRecipientExeption : innerExceptions)
        {
            this.innerExceptions[index++] = smtpFailedRecipientExeption;
        }
    }

    /**
     * Gets all of inner exceptions that are raised in SMTP protocol.
     * @see SmtpFailedRecipientException
     * @return All inner exceptions that are raised in SMTP protocol.
     */
    public final SmtpFailedRecipientException[] getInnerExceptions()
    {
        return innerExceptions;
    }
}
