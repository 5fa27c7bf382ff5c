package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Allows to specify additional options when loading a MailMessage from MHTML format.
 */
public class MhtmlLoadOptions extends LoadOptions {

    /**
     * If set, the TNEF attachments from the winmail.dat will be preserved as attachments.
     */
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of the MhtmlLoadOptions class.
     */
    public MhtmlLoadOptions() {
        messageFormat = MessageFormat.getMht();
    }

    /**
     * Gets or sets whether the TNEF attachments are preserved as attachments.
     * The default value is false.
     */
    public final boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    public final void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }

    /**
     * Gets the encoding used for text that names no charset, or null.
     */
    final TextEncoding getTextEncoding() {
        return getPreferredEncodingInternal();
    }
}
