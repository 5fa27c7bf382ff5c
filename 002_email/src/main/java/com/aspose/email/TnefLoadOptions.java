package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from TNEF format.
 */
public class TnefLoadOptions extends LoadOptions {

    /**
     * Initializes a new instance of the TnefLoadOptions class.
     */
    public TnefLoadOptions() {
        messageFormat = MessageFormat.getTnef();
    }
}
