package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Allows to specify additional options when loading a MailMessage from EML format.
 */
public class EmlLoadOptions extends LoadOptions {

    /**
     * If set, the TNEF attachments from the winmail.dat will be preserved as attachments.
     */
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of the EmlLoadOptions class.
     */
    public EmlLoadOptions() {
        messageFormat = MessageFormat.getEml();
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
    final TextEncoding getPreferredEncoding() {
        return getPreferredEncodingInternal();
    }

    final TextEncoding getTextEncoding() {
        return getPreferredEncodingInternal();
    }

    final void setTextEncoding(TextEncoding value) {
        setPreferredEncodingInternal(value);
    }

    /**
     * Gets the parser state shared by the messages of one mailbox.
     */
    final ParserState getParserState() {
        return getExtraOptions();
    }

    final void setParserState(ParserState value) {
        setExtraOptions(value);
    }

    /**
     * Gets the state handed to the loaded message: the parser state, or a new one when none is set.
     */
    final ParserState getLock() {
        if (getExtraOptions() == null) {
            setExtraOptions(new ParserState());
        }
        return getExtraOptions();
    }

    /**
     * Sets the state handed to the loaded message (see {@link #setParserState}).
     */
    final void setSettings(ParserState value) {
        setExtraOptions(value);
    }
}
