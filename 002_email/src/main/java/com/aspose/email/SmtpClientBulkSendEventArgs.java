package com.aspose.email;

/**
 * Provides data for the event that will be raised the client send mail message to SmtpClientBulkSendAgent.
 * 
 * @deprecated This class is deprecated.
 */
@Deprecated
public class SmtpClientBulkSendEventArgs extends MailMessageEventArgs {
    /**
     * Initializes a new instance of SmtpClientBulkSendEventArgs class.
     * 
     * @param message The MailMessage.
     */
    public SmtpClientBulkSendEventArgs(MailMessage message) {
        super(message);
    }
}
