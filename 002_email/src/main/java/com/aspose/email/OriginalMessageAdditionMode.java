package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines options that specify where to include original message when
 * creating reply for MailMessage.
 * 
 */
public final class OriginalMessageAdditionMode extends Enum {
	/**
	 * No original message will be included into reply comment.
	 */
	public static final int None = 0;

	/**
	 * Original message will be included to reply comment as attachment.
	 */
	public static final int Attachment = 1;

	/**
	 * Original message data will be included to reply comment as text.
	 */
	public static final int Textpart = 2;

	static {
		Enum.register(new SimpleEnum(OriginalMessageAdditionMode.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), None);
				addConstant(StringDecoder.decode(new byte[] {}), Attachment);
				addConstant(StringDecoder.decode(new byte[] {}), Textpart);
			}
		});
	}

	private OriginalMessageAdditionMode() {
	}
}
