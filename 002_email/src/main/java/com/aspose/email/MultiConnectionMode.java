package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Enumeration specifying multiple connection mode of pop3 client.
 * 
 */
public final class MultiConnectionMode extends Enum {
	/**
	 * Enable MultiConnectionMode for Pop3Client.
	 */
	public static final int Enable = 0;

	/**
	 * Disable MultiConnectionMode for Pop3Client
	 */
	public static final int Disable = 1;

	static {
		Enum.register(new SimpleEnum(MultiConnectionMode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {
				}), Enable);
				addConstant(StringDecoder.decode(new byte[] {
				}), Disable);
			}
		});
	}

	private MultiConnectionMode() {
	}
}
