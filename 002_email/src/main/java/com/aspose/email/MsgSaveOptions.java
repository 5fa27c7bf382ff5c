package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides saving options for Saving MailMessage in Outlook MSG Format.
 */
public class MsgSaveOptions extends SaveOptions {
	/**
	 * Initializes the new instance of <see cref="MsgSaveOptions"> class. The
	 * <see cref="MsgSaveOptions.PreserveOriginalDates"/>,
	 * <see cref="MsgSaveOptions.PreserveSignature"/>,
	 * <see cref="MsgSaveOptions.SaveAsTemplate"> properties are set to false
	 * by default.
	 * 
	 * @param saveType Type of the save.
	 * @exception ArgumentException thrown if saveType is invalid.
	 */
	public MsgSaveOptions(MailMessageSaveType saveType) {
		if (saveType != MailMessageSaveType.getOutlookMessageFormat()
				&& saveType != MailMessageSaveType.getOutlookMessageFormatUnicode()
				&& saveType != MailMessageSaveType.getOutlookTemplateFormat()) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {
			}));
		}

		this.setMailMessageSaveType(saveType);
	}

	/**
	 * Gets or sets a value indicating whether [preserve original dates].
	 */
	private boolean preserveOriginalDates;

	public final boolean getPreserveOriginalDates() {
		return preserveOriginalDates;
	}

	public final void setPreserveOriginalDates(boolean value) {
		preserveOriginalDates = value;
	}

	/**
	 * Indicates whether the MIME signature should be saved as an attachment.
	 * The default is false.
	 * 
	 * @deprecated This option is not supported.
	 */
	private boolean preserveSignature;

	@Deprecated
	public final boolean getPreserveSignature() {
		return preserveSignature;
	}

	@Deprecated
	public final void setPreserveSignature(boolean value) {
		preserveSignature = value;
	}

	/**
	 * Save the message as an Outlook template. The default is false.
	 * 
	 * @deprecated This option is not supported.
	 */
	private boolean saveAsTemplate;

	@Deprecated
	public final boolean getSaveAsTemplate() {
		return saveAsTemplate;
	}

	@Deprecated
	public final void setSaveAsTemplate(boolean value) {
		saveAsTemplate = value;
	}

}
