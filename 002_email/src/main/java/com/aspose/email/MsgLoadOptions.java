package com.aspose.email;

/**
 * Provides loading options for MSG file.
 */
public class MsgLoadOptions extends LoadOptions {
	/**
	 * Initializes a new instance of the MSGLoadOptions class.
	 */
	public MsgLoadOptions() {
		messageFormat = MessageFormat.getMsg();
		strictParsing = false;
	}

	/**
	 * If set, the TNEF attachments from the winmail.dat will be preserved as
	 * attachments. Default is false.
	 */
	private boolean preserveTnefAttachments;

	private boolean strictParsing;

	public final boolean getPreserveTnefAttachments() {
		return preserveTnefAttachments;
	}

	public final void setPreserveTnefAttachments(boolean value) {
		preserveTnefAttachments = value;
	}

	/**
	 * If set, the signed content from the message will be decoded. Default is
	 * false.
	 * 
	 * @deprecated This load option is not supported.
	 */
	private boolean decodeSignedContent;

	@Deprecated
	public final boolean getDecodeSignedContent() {
		return decodeSignedContent;
	}

	@Deprecated
	public final void setDecodeSignedContent(boolean value) {
		decodeSignedContent = value;
	}

	/**
	 * Indicates whether to keep original Email Addresses as is or convert the
	 * address of the from:Type = EX to SMTP email address type.
	 */
	private boolean keepOriginalEmailAddresses;

	public final boolean getKeepOriginalEmailAddresses() {
		return keepOriginalEmailAddresses;
	}

	public final void setKeepOriginalEmailAddresses(boolean value) {
		keepOriginalEmailAddresses = value;
	}

	/**
	 * Gets or sets a value indicating whether to preserve RTF content property.
	 */
	private boolean preserveRtfContent;

	public final boolean getPreserveRtfContent() {
		return preserveRtfContent;
	}

	public final void setPreserveRtfContent(boolean value) {
		preserveRtfContent = value;
	}

	/**
	 * The timeout of loading the MSG item. Its default value is 3000.
	 */
	private int timeout = 3000;

	public final int getTimeout() {
		return timeout;
	}

	public final void setTimeout(int value) {
		timeout = value;
	}

	// indicates whether stream needs to be closed after manipulations is done
	private boolean leaveOpen = false;

	/**
	 * Gets value indicates whether stream needs to be closed after
	 * manipulations is done, or not.
	 */
	public final boolean getLeaveOpen() {
		return leaveOpen;
	}

	public final void setLeaveOpen(boolean value) {
		leaveOpen = value;
	}

	/**
	 * Handler that is notified when loading of the MSG item times out.
	 */
	TimeoutReachedHandler timeoutHandler;

	final void notifyTimeoutReached(MailMessage source) {
		if (this.timeoutHandler != null) {
			this.timeoutHandler.invoke(source, null);
		}
	}

}
