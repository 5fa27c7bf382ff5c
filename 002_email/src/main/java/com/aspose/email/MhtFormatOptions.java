package com.aspose.email;

/** 
 A combination of multiple options for exporting messages from the OST format.
 
*/
public final class MhtFormatOptions extends com.aspose.email.system.Enum
{
	/** 
	 No options.
	 
	*/
	public static final int None = 0;
	/** 
	 All basic header information except for the Bcc header included in the MHT file.
	 
	*/
	public static final int WriteHeader = 1;
	/** 
	 All appointments and calendaring items are rendered as attachments.
	 
	*/
	public static final int WriteOutlineAttachments = 2;
	/** 
	 Email addresses rendered in full.
	 
	*/
	public static final int WriteCompleteEmailAddress = 4;
	/** 
	 Does not inserting any HTML tag in the MHT body part. The CR/LF is supported.
	 
	*/
	public static final int NoEncodeCharacters = 8;
	/** 
	 Hides extra header automatically appended to message body.
	 
	*/
	public static final int HideExtraPrintHeader = 16;
	/** 
	 Render complete 'To' email address in the MHT header.
	 
	*/
	public static final int WriteCompleteToEmailAddress = 32;
	/** 
	 Render complete 'From' email address in the MHT header.
	 
	*/
	public static final int WriteCompleteFromEmailAddress = 64;
	/** 
	 Render complete 'Cc' email addresses in the MHT header.
	 
	*/
	public static final int WriteCompleteCcEmailAddress = 128;
	/** 
	 Render complete 'Bcc' email addresses in the MHT header.
	 
	*/
	public static final int WriteCompleteBccEmailAddress = 256;
	/** 
	 Render actual measures for images in calendar event.
	 
	*/
	public static final int RenderCalendarEvent = 512;
	/** 
	 Skip the byte order mark during stream copy.
	 
	*/
	public static final int SkipByteOrderMarkInBody = 1024;
	/** 
	 Render VCard info in Html body. The plugin should be initialized by specifying the folder where the VCard plugin is installed.
	 
	 <p><pre><code language="application/x-java">
	global::Aspose.Email.vCard.VCardSettings.PluginInstallationPath = @&quot;C:Aspose Serial and Setup&quot;;
	global::Aspose.Email.vCard.VCardSettings.VCardFormat = global::Aspose.Email.vCard.VCardFormat.v40;
	TxtLoadOptions txtLoadOptions = new TxtLoadOptions(global::Aspose.Email.InlineDetachedVCardMimeType);
	txtLoadOptions.DecodeAttachedImages = true;
	MailMessage mail = MailMessage.load("test.txt", txtLoadOptions);
	mail.save("test.mht", SaveOptions.getDefaultMhtml());
	</code></pre></p><blockquote><em>Note:</em> This flag will only work when using detached VCard.</blockquote>
	*/
	public static final int RenderVCardInfo = 2048;
	/** 
	 Display the appointment, contact and task items as outlook.
	 
	*/
	public static final int DisplayAsOutlook = 4096;
	/** 
	 Render task fields in MHTML.
	 
	*/
	public static final int RenderTaskFields = 8192;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), WriteHeader);
				addConstant(StringDecoder.decode(new byte[]{}), WriteOutlineAttachments);
				addConstant(StringDecoder.decode(new byte[]{}), WriteCompleteEmailAddress);
				addConstant(StringDecoder.decode(new byte[]{}), NoEncodeCharacters);
				addConstant(StringDecoder.decode(new byte[]{}), HideExtraPrintHeader);
				addConstant(StringDecoder.decode(new byte[]{}), WriteCompleteToEmailAddress);
				addConstant(StringDecoder.decode(new byte[]{}), WriteCompleteFromEmailAddress);
				addConstant(StringDecoder.decode(new byte[]{}), WriteCompleteCcEmailAddress);
				addConstant(StringDecoder.decode(new byte[]{}), WriteCompleteBccEmailAddress);
				addConstant(StringDecoder.decode(new byte[]{}), RenderCalendarEvent);
				addConstant(StringDecoder.decode(new byte[]{}), SkipByteOrderMarkInBody);
				addConstant(StringDecoder.decode(new byte[]{}), RenderVCardInfo);
				addConstant(StringDecoder.decode(new byte[]{}), DisplayAsOutlook);
				addConstant(StringDecoder.decode(new byte[]{}), RenderTaskFields);

			}
		});
	}

	private MhtFormatOptions()
	{
	}
}
