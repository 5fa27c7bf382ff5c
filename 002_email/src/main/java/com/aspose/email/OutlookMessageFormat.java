package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Format of outlook message. User can specify what type of messages to load or
 * what format to save messages as.
 * 
 */
public final class OutlookMessageFormat extends Enum {
	/**
	 * Ascii format.
	 */
	public static final int ASCII = 0;

	/**
	 * Unicode format.
	 */
	public static final int Unicode = 1;

	static {
		Enum.register(new SimpleEnum(OutlookMessageFormat.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), ASCII);
				addConstant(StringDecoder.decode(new byte[] {}), Unicode);
			}
		});
	}
}
