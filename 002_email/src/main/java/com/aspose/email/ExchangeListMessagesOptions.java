package com.aspose.email;

/**
 * Defines the options for fetching additional information while listing messages.
 * 
 */
public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum
{
	private ExchangeListMessagesOptions()
	{
	}

	/**
	 * Specifies that no additional information should be fetched.
	 * 
	 */
	public static final int None = 0;

	/**
	 * Includes subfolders.
	 * 
	 */
	public static final int ListRecursive = 1;

	/**
	 * Fetch attachment information, such as file name, MIME type, and date. This
	 * operation can add network traffic.
	 * 
	 */
	public static final int FetchAttachmentInformation = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), ListRecursive);
				addConstant(StringDecoder.decode(new byte[]{}), FetchAttachmentInformation);
			}
		});
	}
}
