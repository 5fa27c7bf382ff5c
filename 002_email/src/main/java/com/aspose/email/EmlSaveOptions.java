package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Defines save options To export EML file format.
 
*/
public class EmlSaveOptions extends SaveOptions
{
	/**
	 * Defines save options To export EML file format.
	 
	 *
	 * @param saveType the save format, EML or EMLX
	 */
	public EmlSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat())
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.setMailMessageSaveType(saveType);
	}

	/** This setting allows you To create EML files compatible With Microsoft Outlook.
	 
	*/
	private int fileCompatibilityMode = 0;
	public final int getFileCompatibilityMode()
	{
		return fileCompatibilityMode;
	}
	public final void setFileCompatibilityMode(int value)
	{
		fileCompatibilityMode = value;
	}

	/** Determines whether signed Exchange messages should be preserved.
	 
	*/
	private boolean preserveSignedContent;
	public final boolean getPreserveSignedContent()
	{
		return preserveSignedContent;
	}
	public final void setPreserveSignedContent(boolean value)
	{
		preserveSignedContent = value;
	}

	/** Determines whether to validate the body Content-Type encoding.
	 
	*/
	private boolean checkBodyContentEncoding;
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}

	/** Determines whether the attachments holding embedded messages should be serialized
	 into the EML message body As embedded objects.
	 
	*/
	private boolean preserveEmbeddedMessageFormat;
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	private String boundariesTemplate;
	public final String getBoundariesTemplate()
	{
		return boundariesTemplate;
	}
	public final void setBoundariesTemplate(String value)
	{
		boundariesTemplate = value;
	}

}
