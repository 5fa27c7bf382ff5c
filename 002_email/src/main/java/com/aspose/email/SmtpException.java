package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * The exception that is thrown when an SMTP operation fails.
 */
public class SmtpException extends AsposeException
{
    private static final long serialVersionUID = 1;

    /**
     *  Status code of exception that occurs in SMTP protocol.
     * @see SmtpStatusCode
     */
    private int statusCode = SmtpStatusCode.GeneralFailure;
    /**
     *  Details of the SMTP operation.
     */
    private final SendMessagesResult operationDetails = new SendMessagesResult();

    private static String withServerResponse(int statusCode, String response)
    {
        return StringHelper.concat(new String[] { describeStatusCode(statusCode), " ", StringHelper.format("The server response: {0}", new Object[] { response }) });
    }

    static String describeStatusCode(int statusCode)
    {
        switch (statusCode)
        {
        /**
         * The system status, or system help reply.
         *
         */
            case (int)SmtpStatusCode.SystemStatus:return "System status, or system help reply.";
        /**
         * A help message.
         *
         */ case (int)SmtpStatusCode.HelpMessage:return "Help message.";
        /**
         * The service is ready.
         *
         */case (int)SmtpStatusCode.ServiceReady:return "Service ready.";
        /**
         * The service is closing the transmission channel.
         *
         */case (int)SmtpStatusCode.ServiceClosingTransmissionChannel:return "Service closing transmission channel.";
        /**
         * The requested mail action was successfully completed.
         *
         */case (int)SmtpStatusCode.Ok:return "Completed.";
        /**
         * The specified user is not local, but the server accepts and forward the message.
         *
         */case (int)SmtpStatusCode.UserNotLocalWillForward:return "User not local; will forward to specified path.";
        /**
         * Start mail input; end with &lt;CRLF&gt;.&lt;CRLF&gt;.
         *
         */case (int)SmtpStatusCode.StartMailInput:return "";
        /**
         * The service is not available and the transmission channel is closing.
         *
         */case (int)SmtpStatusCode.ServiceNotAvailable:return "Service not available, closing transmission channel.";
        /**
         * The client does not have permission to submit mail to this server.
         *
         */case (int)SmtpStatusCode.ClientNotPermitted:return "Client does not have permission to submit mail to this server.";
        /**
         * The requested authentication type is not recognized.
         *
         */case (int)SmtpStatusCode.UnrecognizedAuthenticationType:return "Unrecognized authentication type.";
        /**
         * The mailbox is unavailable.
         *
         */case (int)SmtpStatusCode.MailboxBusy:return "Mailbox unavailable.";
        /**
         * A local error occurred in processing.
         *
         */case (int)SmtpStatusCode.LocalErrorInProcessing:return "Error in processing.";
        /**
         * The server has insufficient storage.
         *
         */case (int)SmtpStatusCode.InsufficientStorage:return "Insufficient system storage.";
        /**
         * The command is not implemented.
         *
         */case (int)SmtpStatusCode.CommandNotImplemented:return "Command not implemented.";
        /**
         * The mailbox is unavailable.
         *
         */case (int)SmtpStatusCode.MailboxUnavailable:return "Mailbox unavailable.";
        /**
         * The user is not local. The Forward Path contains the address the server will use to forward the message.
         *
         */case (int)SmtpStatusCode.UserNotLocalTryAlternatePath:return "User not local; please try a different path.";
        /**
         * The storage allocation was exceeded.
         *
         */case (int)SmtpStatusCode.ExceededStorageAllocation:return "Exceeded storage allocation.";
        /**
         * The mailbox name is not allowed.
         *
         */case (int)SmtpStatusCode.MailboxNameNotAllowed:return "Mailbox name not allowed.";
        /**
         * Syntax error in parameters or arguments.
         *
         */case (int)SmtpStatusCode.SyntaxError:return "Syntax error in parameters or arguments.";
        /**
         * The commands were sent in a bad sequence.
         *
         */case (int)SmtpStatusCode.CommandNotPermitted:return "Bad sequence of commands.";
        /**
         * A secure connection or authentication is required.
         */case (int)SmtpStatusCode.AuthenticationRequired:return "The SMTP server requires a secure connection or the client was not authenticated.";
        /**
         * The transaction failed for an unknown reason.
         *
         */case (int)SmtpStatusCode.TransactionFailed:return "Transaction failed.";
        /**
         * Any other status code.
         */
            default:
            return "Syntax error, command unrecognized.";
        }
    }

    /**
     * Initializes a new instance of the class with the specified status code.
     * 
     * @param statusCode Status code from SMTP server.
     */
    public SmtpException(int statusCode)
    {
        super(describeStatusCode(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the class with the specified status code and the specified description.
     * 
     * @param statusCode The status code from SMTP server.
     * @param message A description of the error.
     */
    public SmtpException(int statusCode, String message)
    {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the class.
     * 
     */
    public SmtpException()
    {
        this(SmtpStatusCode.GeneralFailure);
    }

    /**
     * Initializes a new instance of the class with the specified error message.
     * 
     * @param message The error message.
     */
    public SmtpException(String message)
    {
        super(message);
    }

    private static String appendFailures(String text, SendMessagesResult failures)
    {
        if (failures == null)
        {
            return text;
        }

        String tails = "";

        for (Throwable info : failures.getFailed().getValues())
        {
            tails += StringDecoder.decode(new byte[] { -116, 23 }) + info.getMessage();
        }

        return text + tails;
    }

    /**
     * Initializes a new instance of the class.
     * 
     * @param message The error message.
     * @param result Details of this exception.
     */
    public SmtpException(String message, SendMessagesResult result)
    {
        super(appendFailures(message, result));
        this.operationDetails.assign(result);
    }

    /**
     * Initializes a new instance of the class with the specified error message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public SmtpException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the class with the specified error message, reference to the inner exception that is the cause of this exception, and the related mail message.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     * @param mailMessage The mail message.
     */
    public SmtpException(String message, Throwable innerException, MailMessage mailMessage)
    {
        super(message, innerException);
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    /**
     * Initializes a new instance of the class with the specified error message and the related mail message.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param mailMessage The mail message.
     */
    public SmtpException(String message, MailMessage mailMessage)
    {
        super(message);
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    /**
     * Initializes a new instance of the class with the status code description and the SMTP server response.
     * 
     * 
     * @param statusCode Status code returned by SMTP server
     * @param serverOutput SMTP server response
     * @param serverResponseInErrorMessage Whether the server response should be included in resulting error message or not
     */
    SmtpException(int statusCode, String serverOutput, boolean serverResponseInErrorMessage)
    {
        super(withServerResponse(statusCode, serverOutput));
        this.statusCode = statusCode;
    }

    /**
     * Intializes a new instance of the class with the specified error message and SMTP server response.
     * 
     * @param message Message
     * @param smtpResponse SMTP server response
     */
    SmtpException(String message, String smtpResponse)
    {
        super(StringHelper.concat(new String[] { message, " ", StringHelper.format("The server response: {0}", new Object[] { smtpResponse }) }));
    }

    /**
     * Gets the status code that was provided by SMTP server.
     * @see SmtpStatusCode
     * @return The status code that was provided by SMTP server.
     */
    public final int getStatusCode()
    {
        return statusCode;
    }

    /**
     * Sets the status code.
     * @see SmtpStatusCode
     */
    public final void setStatusCode(int value)
    {
        statusCode = value;
    }

    /**
     * Gets details of the operation.
     * 
     * @return Details of the operation.
     */
    public final SendMessagesResult getOperationDetails()
    {
        return operationDetails;
    }

}
