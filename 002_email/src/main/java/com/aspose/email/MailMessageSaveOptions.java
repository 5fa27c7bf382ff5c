package com.aspose.email;

@Deprecated
public final class MailMessageSaveOptions extends com.aspose.email.system.Enum
{
	/**
	 * No additional options are used.
	 * 
	 */
	public static final int None = 0;

	/**
	 * Mime message headers (From, To, Cc, Subject, Date) are written to mht.
	 * 
	 */
	public static final int WriteHeaderToMht = 1;

	/**
	 * Convert msg attachments to the outline mht attachments
	 * 
	 */
	public static final int WriteOutlineAttachmentsToMht = 2;

	/**
	 * Convert "From", "To", "Cc" header from MAPI distribution list format
	 * to complete email address
	 * 
	 */
	public static final int WriteCompleteEmailAddressToMht = 4;

	/**
	 * Not to encode the following special characters: .-_@
	 * 
	 */
	public static final int NoEncodeCharactersToMht = 8;

	/**
	 * Not to show some extra info in the print version
	 * 
	 */
	public static final int HideExtraPrintHeader = 16;

	/**
	 * Not to encode whole "To" address
	 * 
	 */
	public static final int WriteCompleteToEmailAddressToMht = 32;

	/**
	 * Not to encode whole "From" address
	 * 
	 */
	public static final int WriteCompleteFromEmailAddressToMht = 64;

	/**
	 * Not to encode whole "Cc" address
	 * 
	 */
	public static final int WriteCompleteCcEmailAddressToMht = 128;

	/**
	 * Not to encode whole "Bcc" address
	 * 
	 */
	public static final int WriteCompleteBccEmailAddressToMht = 256;

	private MailMessageSaveOptions()
	{
	}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailMessageSaveOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 16L);
				addConstant(StringDecoder.decode(new byte[]{}), 32L);
				addConstant(StringDecoder.decode(new byte[]{}), 64L);
				addConstant(StringDecoder.decode(new byte[]{}), 128L);
				addConstant(StringDecoder.decode(new byte[]{}), 256L);
			}
		});
	}
}
