package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/// <summary>
/// Provides MailMessage loading setting when loading message from file or stream.
/// These options can be specified using derived LoadOptions classes.
/// </summary>
public abstract class LoadOptions {

    /** Set when loading should record metered usage. */
    boolean meterUsage;

    boolean encodingOverridden = false;

    /// <summary>
    /// Gets or sets the preferred encoding that will be used during message parsing if
    /// the message charset is not specified. The default value is null, therefore the
    /// current system encoding value will be used.
    /// </summary>
    public final Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getPreferredEncodingInternal());
    }

    TextEncoding getPreferredEncodingInternal() {
        return preferredEncoding;
    }

    /// <summary>
    /// Gets or sets the preferred encoding that will be used during message parsing if
    /// the message charset is not specified. The default value is null, therefore the
    /// current system encoding value will be used.
    /// </summary>
    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncodingInternal(TextEncoding.fromCharset(value));
    }

    void setPreferredEncodingInternal(TextEncoding value) {
        preferredEncoding = value;
    }

    /// <summary>
    /// Gets the message format. All messages are not applicable to specific formats.
    /// However for messages loaded from a file using third party loaders, manufacturer formats are available.
    /// Use this ReadOnly property after creating an instance of the LoadOptions class to verify 
    /// what result has been returned to the user (if the format does not correspond to a standard (RFC) 
    /// only then a value from this field is returned)
    /// </summary>
    public final MessageFormat getMessageFormat() {
        return messageFormat;
    }

    /// <summary>
    /// If this option is set to true then embedded message (messages of a message/rfc822 type) or 
    /// Outlook MSG file in MIME format is preserved as an attachment of an embedded message type in the saved message.
    /// By default the embedded message format is preserved when loading from EML when beforeSavingCallback 
    /// and afterSavingCallback handlers being specified, otherwise added as an Outlook embedded message attachment.
    /// And when loading from MSG, Outlook embedded messages added as embedded message attachments 
    /// when beforeSavingCallback and afterSavingCallback handlers being specified, otherwise to EML file. 
    /// </summary>
    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    /// <summary>
    /// If this option is set to true then embedded message (messages of a message/rfc822 type) or 
    /// Outlook MSG file in MIME format is preserved as an attachment of an embedded message type in the saved message.
    /// By default the embedded message format is preserved when loading from EML when beforeSavingCallback 
    /// and afterSavingCallback handlers are specified, otherwise added as an Outlook embedded message attachment.
    /// And when loading from MSG, Outlook embedded messages are added as embedded message attachments 
    /// when beforeSavingCallback and afterSavingCallback handlers are specified, otherwise to EML file. 
    /// </summary>
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /// <summary>
    /// Sets if signature on MHTML has to be removed.
    /// </summary>
    public final boolean getRemoveSignature() {
        return removeSignature;
    }

    /// <summary>
    /// Sets if signature on MHTML has to be removed.
    /// </summary>
    public final void setRemoveSignature(boolean value) {
        removeSignature = value;
    }

    final ParserState getExtraOptions() {
        return extraOptions;
    }

    final void setExtraOptions(ParserState value) {
        extraOptions = value;
    }

    TextEncoding preferredEncoding;
    MessageFormat messageFormat;
    private ParserState extraOptions;
    private boolean preserveEmbeddedMessageFormat;
    private boolean removeSignature;
}
