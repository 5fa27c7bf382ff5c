package com.aspose.email;

/**
 * Specifies delivery and read notification options for the message.
 * <para>These options specify whether or not to receive notifications of delivery, read, and delivery/read through the return-receipt or non-receipt message.</para>
 * 
 * 
 */
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum {
	/**
	 * Request no receipt notifications.
	 */
	public static final int None = 0;
	/**
	 * Request a receipt notification when the message was successfully delivered.
	 */
	public static final int OnSuccess = 1;
	/**
	 * Request a receipt notification when the message has failed the delivery process.
	 */
	public static final int OnFailure = 2;
	/**
	 * Request a receipt notification when the delivery of the message is delayed.
	 */
	public static final int Delay = 4;
	/**
	 * Request no receipt notifications.
	 */
	public static final int Never = 134217728;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeliveryNotificationOptions.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
			}
		});
	}

	private DeliveryNotificationOptions() {}
}
