package com.aspose.email;

/**
 * Specifies flags which are used in the {@link ExchangeQueryBuilder} class
 * 
 */
public final class ExchangeMessageFlag extends com.aspose.email.system.Enum
{
	private ExchangeMessageFlag()
	{
	}

	/**
	 * Message state
	 * 
	 */
	public static final int IsRead = 1;

	/**
	 * Specifies whether a message has attachments
	 * 
	 */
	public static final int HasAttachment = 2;

	/**
	 * Specifies if a message is submitted
	 * 
	 */
	public static final int IsSubmitted = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), IsRead);
				addConstant(StringDecoder.decode(new byte[]{}), HasAttachment);
				addConstant(StringDecoder.decode(new byte[]{}), IsSubmitted);
			}
		});
	}
}
