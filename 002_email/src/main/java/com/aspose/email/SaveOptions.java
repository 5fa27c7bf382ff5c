package com.aspose.email;
import com.aspose.email.internal.runtime.CaseMapper;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * <p>Represents base save options class.</p>
 * <p>It serves as a container for parameters controlling the conversion of a mail message type to a specific MailMessageSaveType.</p>
 */
public abstract class SaveOptions
{
	private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();
	
	protected SaveOptions()
	{
	}
	
	public final ConversionProgressEventHandler getCustomProgressHandler()
    {
		return customProgressHandler;
	}
	public final void setCustomProgressHandler(ConversionProgressEventHandler value)
    {
		customProgressHandler = value;
	}
	private ConversionProgressEventHandler customProgressHandler;

    /**
     * Gets or sets save type of mail message.
     *
     * @see MailMessageSaveType
     */
	public final MailMessageSaveType getMailMessageSaveType()
	{
		return this.mailMessageSaveType;
	}
	public final void setMailMessageSaveType(MailMessageSaveType value)
	{
		if ((com.aspose.email.internal.types.TypeConverter.is(this, MsgSaveOptions.class) && (value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode() && value != MailMessageSaveType.getOutlookTemplateFormat())) || (com.aspose.email.internal.types.TypeConverter.is(this, EmlSaveOptions.class) && (value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.mailMessageSaveType = value;
	}

    /**
     * Gets the default EML save options. This is conversion from MailMessage to EML.
     *
     * @return Returns the default <see cref="T:Aspose.Email.EmlSaveOptions" />
     */
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

    /**
     * Gets the default EMLX save options. This is conversion from MailMessage to EMLX.
     *
     * @return Returns the default <see cref="T:Aspose.Email.EmlSaveOptions" />
     */
	public static EmlSaveOptions getDefaultEmlx()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
	}

    /**
     * Gets the default MSG save options. This is conversion from MailMessage to MSG.
     *
     * @return Returns the default <see cref="T:Aspose.Email.MsgSaveOptions" />
     */
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

    /**
     * Gets the default MSG Unicode save options. This is conversion from MailMessage to MSG Unicode.
     *
     * @return Returns the default <see cref="T:Aspose.Email.MsgSaveOptions" />
     */
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

    /**
     * Gets the default OFT save options. This is conversion from MailMessage to OFT.
     *
     * @return Returns the default <see cref="T:Aspose.Email.MsgSaveOptions" />
     */
	public static MsgSaveOptions getDefaultOft()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookTemplateFormat());
	}

    /**
     * Gets the default MHTML save options. This is conversion from MailMessage to MHTML.
     *
     * @return Returns the default <see cref="T:Aspose.Email.MhtSaveOptions" />
     * @see HtmlSaveOptions
     */
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}

    /**
     * Gets the default HTML save options. This is conversion from MailMessage to HTML.
     *
     * @return Returns the default <see cref="T:Aspose.Email.HtmlSaveOptions" />
     * @see HtmlSaveOptions
     */
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	/**
	 * Creates a proper SaveOptions instance by the specified <c>MailMessageSaveType</c>.
	 * @param saveType Mail message save type.
	 * @return SaveOptions instance.
	 */
    public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
    {
        switch (saveTypeLookup.indexOf(saveType.toString()))
        {
            case 0:
            case 1:
                return new EmlSaveOptions(saveType);
            case 2:
            case 3:
                return new MsgSaveOptions(saveType);
            case 4:
                return new MhtSaveOptions();
            case 5:
                return new HtmlSaveOptions();
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

	private static final com.aspose.email.internal.runtime.CaseMapper saveTypeLookup = new com.aspose.email.internal.runtime.CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
