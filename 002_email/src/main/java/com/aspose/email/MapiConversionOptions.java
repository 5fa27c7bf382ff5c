package com.aspose.email;

/**
 * Enables to specify format options and custom callback handlers to be used
 * while conversions.
 * <strong>CustomProgressHandler</strong> property specifies the custom progress
 * handler to trap during conversion/saving operations.
 * <p>
 * <strong>Format</strong> property specifies the message format to be used while
 * conversions and saving operations. The default value is
 * <strong>MapiMessageFormat.Ascii.</strong>
 * <p>
 * The <strong>PreserveSignature</strong> Boolean property specifies if the
 * digital signature should be preserved or removed while saving the Mapi
 * message or while converting the <strong>MailMessage</strong> to Mapi format.
 * The default value is <strong>True</strong>.
 * <p>
 * The <strong>UseBodyCompression</strong> Boolean property specifies if the
 * message body tags i.e. rich text body (RTF-compressed) and HTML (PR_HTML)
 * tags should be stored to reduce message size. The default value is
 * <strong>False.</strong>
 * <p>
 * The <strong>PreserveOriginalDates</strong> property specifies whether the
 * original dates of the message should be stored in the mapi message.
 * The default value is <strong>True</strong>.
 * <p>
 * The <strong>PreserveOriginalAddresses</strong> property specifies whether the
 * original addresses should be stored. The default value is
 * <strong>False</strong>.
 * <p>
 * The <strong>PreserveEmbeddedMessageFormat</strong> property specifies whether
 * the original format of embedded messages should be preserved during
 * round-trip conversions. The default value is <strong>False</strong>.
 */
public class MapiConversionOptions {
    private int format;
    private boolean preserveSignature = true;
    private boolean useBodyCompression;
    private boolean preserveOriginalDates = true;
    private boolean preserveEmptyDates = false;
    private boolean preserveOriginalAddresses;
    private boolean preserveEmbeddedMessageFormat;
    private boolean forcedRtfBodyForAppointment = true;
    private ConversionProgressEventHandler customProgressHandler;
    private boolean removeSignature;
    private ProgressEventHandlerInfo progressHandlerInfo = new ProgressEventHandlerInfo();

    /**
     * Initializes a new instance of the <see cref="MapiConversionOptions"/> class.
     */
    public MapiConversionOptions() {
        this.format = 0;
    }

    /**
     * Initializes a new instance of the <see cref="MapiConversionOptions"/> class.
     *
     * @param format The format.
     */
    public MapiConversionOptions(int format) {
        this.format = format;
    }

    /**
     * Gets CustomProgressHandler property.
     * Enables to specify a <see cref="ConversionProgressEventHandler"/> method
     * which will be invoked during conversion or
     * save operations. The default value is null.
     *
     * @return The <see cref="ConversionProgressEventHandler"/>.
     */
    public final ConversionProgressEventHandler getCustomProgressHandler() {
        return customProgressHandler;
    }

    /**
     * Sets CustomProgressHandler property.
     * Enables to specify a <see cref="ConversionProgressEventHandler"/> method
     * which will be invoked during conversion or
     * save operations. The default value is null.
     *
     * @param value The <see cref="ConversionProgressEventHandler"/>.
     */
    public final void setCustomProgressHandler(ConversionProgressEventHandler value) {
        customProgressHandler = value;
    }

    /**
     * Returns or sets the format to be used while saving the MSG to disk.
     * The format to be used while converting / saving the message or saving the Mapi Message.
     *
     * @return One of the values of <see cref="MapiMessageFormat"/>.
     */
    public final int getFormat() {
        return this.format;
    }

    /**
     * Returns or sets the format to be used while saving the MSG to disk.
     * The format to be used while converting / saving the message or saving the Mapi Message.
     *
     * @param value One of the values of <see cref="MapiMessageFormat"/>.
     */
    public final void setFormat(int value) {
        this.format = value;
    }

    /**
     * Indicates if the digital signature (if exists) will be preserved while converting/saving the message.
     * The default value is true.
     *
     * @return true if the signature is preserved; otherwise, false.
     * @deprecated This property has been deprecated. Please use RemoveSignature instead.
     */
    @Deprecated
    public final boolean getPreserveSignature() {
        return this.preserveSignature;
    }

    /**
     * Indicates if the digital signature (if exists) will be preserved while converting/saving the message.
     * The default value is true.
     *
     * @param value true if the signature is preserved; otherwise, false.
     * @deprecated This property has been deprecated. Please use RemoveSignature instead.
     */
    @Deprecated
    public final void setPreserveSignature(boolean value) {
        this.preserveSignature = value;
    }

    /**
     * Defines whether digital signatures (if exist) will be removed while converting/saving the message. Default value is false.
     * Set RemoveSignature to true to remove the signature when you save a digitally signed MAPI message or when you convert a MailMessage to MAPI.
     *
     * @return true if signatures are removed; otherwise, false.
     */
    public final boolean getRemoveSignature() {
        return this.removeSignature;
    }

    /**
     * Defines whether digital signatures (if exist) will be removed while converting/saving the message. Default value is false.
     * Set RemoveSignature to true to remove the signature when you save a digitally signed MAPI message or when you convert a MailMessage to MAPI.
     *
     * @param value true if signatures are removed; otherwise, false.
     */
    public final void setRemoveSignature(boolean value) {
        this.removeSignature = value;
    }

    /**
     * Controls if message body tags (like RTF compressed or HTML) are added for PidTagMessageClass of Note type to reduce message size.
     *
     * @return true if using body compression; otherwise, false. The default value is false.
     */
    public final boolean getUseBodyCompression() {
        return this.useBodyCompression;
    }

    /**
     * Controls if message body tags (like RTF compressed or HTML) are added for PidTagMessageClass of Note type to reduce message size.
     *
     * @param value true if using body compression; otherwise, false. The default value is false.
     */
    public final void setUseBodyCompression(boolean value) {
        this.useBodyCompression = value;
    }

    /**
     * Controls if the original dates from eml file should be preserved
     * while converting the message into msg file or saving it using Save method.
     * The default value is true.
     *
     * @return true to preserve the dates, false to omit.
     */
    public final boolean getPreserveOriginalDates() {
        return this.preserveOriginalDates;
    }

    /**
     * Controls if the original dates from eml file should be preserved
     * while converting the message into msg file or saving it using Save method.
     * The default value is true.
     *
     * @param value true to preserve the dates, false to omit.
     */
    public final void setPreserveOriginalDates(boolean value) {
        this.preserveOriginalDates = value;
    }

    /**
     * Gets a boolean value that indicates whether empty dates should be preserved while converting a MAPI Message to EML file.
     * The default value is false.
     *
     * @return A boolean that controls if empty dates should be preserved while converting a MapiMessage into EML.
     */
    public final boolean getPreserveEmptyDates() {
        return this.preserveEmptyDates;
    }

    /**
     * Sets a boolean value that indicates whether empty dates should be preserved while converting a MAPI Message to EML file.
     * The default value is false.
     *
     * @param value A boolean that controls if empty dates should be preserved while converting a MapiMessage into EML.
     */
    public final void setPreserveEmptyDates(boolean value) {
        this.preserveEmptyDates = value;
    }

    /**
     * Specifies whether original addresses (host names) should be used
     * while saving Mapi message.
     * The default value is false.
     *
     * @return true if preserve original addresses; otherwise, false.
     */
    public final boolean getPreserveOriginalAddresses() {
        return this.preserveOriginalAddresses;
    }

    /**
     * Specifies whether original addresses (host names) should be used
     * while saving Mapi message.
     * The default value is false.
     *
     * @param value true if preserve original addresses; otherwise, false.
     */
    public final void setPreserveOriginalAddresses(boolean value) {
        this.preserveOriginalAddresses = value;
    }

    /**
     * Gets a boolean value that allow preserve original formats of embedded messages
     * while converting.
     * For some messages this operation may be impossible.
     * The default value is false.
     *
     * @return A boolean that controls if embedded messages formats are preserved
     *         while converting a MapiMessage into EML and vice versa.
     */
    public final boolean getPreserveEmbeddedMessageFormat() {
        return this.preserveEmbeddedMessageFormat;
    }

    /**
     * Sets a boolean value that allow preserve original formats of embedded messages
     * while converting.
     * For some messages this operation may be impossible.
     * The default value is false.
     *
     * @param value A boolean that controls if embedded messages formats are preserved
     *              while converting a MapiMessage into EML and vice versa.
     */
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        this.preserveEmbeddedMessageFormat = value;
    }

    /**
     * Conversion options corresponding to the ASCII format (default).
     *
     * @return An object of MapiConversionOptions.
     */
    public static MapiConversionOptions getASCIIFormat() {
        return new MapiConversionOptions(0);
    }

    /**
     * Conversion options corresponding to the Unicode format.
     *
     * @return An object of MapiConversionOptions.
     */
    public static MapiConversionOptions getUnicodeFormat() {
        return new MapiConversionOptions(1);
    }

    /**
     * Some MapiMessages with MessageClass IPM.Appointment does not contain RTF body.
     * To set up actual body instead of RTF, preserving primary one is used ForcedRtfBodyForAppointment property should be changed.
     * The default value is true.
     * @return Returns a boolean value that controls if a message keeps its actual body while converting.
     */
    public final boolean getForcedRtfBodyForAppointment() {
        return this.forcedRtfBodyForAppointment;
    }

    /**
     * Some MapiMessages with MessageClass IPM.Appointment does not contain RTF body.
     * To set up actual body instead of RTF, preserving primary one is used ForcedRtfBodyForAppointment property should be changed.
     * The default value is true.
     * @param value A boolean that controls if a message keeps its actual body while converting.
     */
    public final void setForcedRtfBodyForAppointment(boolean value) {
        this.forcedRtfBodyForAppointment = value;
    }

    /**
     * Makes a new instance of MapiConversionOptions with the format, signature,
     * body compression, original and empty dates, original addresses, embedded message
     * format and appointment RTF body settings of this object.
     * @return The new options.
     */
    final MapiConversionOptions copy() {
        MapiConversionOptions options = new MapiConversionOptions();
        options.format = this.format;
        options.preserveSignature = this.preserveSignature;
        options.removeSignature = this.removeSignature;
        options.useBodyCompression = this.useBodyCompression;
        options.preserveOriginalDates = this.preserveOriginalDates;
        options.preserveEmptyDates = this.preserveEmptyDates;
        options.preserveOriginalAddresses = this.preserveOriginalAddresses;
        options.preserveEmbeddedMessageFormat = this.preserveEmbeddedMessageFormat;
        options.forcedRtfBodyForAppointment = this.forcedRtfBodyForAppointment;
        return options;
    }

    /**
     * Gets the progress handler info.
     *
     * @return The info.
     */
    final ProgressEventHandlerInfo getProgressHandlerInfo() {
        return progressHandlerInfo;
    }

    /**
     * Sets the progress handler info.
     *
     * @param value The value.
     */
    final void setProgressHandlerInfo(ProgressEventHandlerInfo value) {
        this.progressHandlerInfo = value;
    }
}
