package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies note saving format for a <see cref="MapiNote"/> object.
 */
public final class NoteSaveFormat extends Enum {
	/**
	 * Save the <see cref="MapiNote"/> object as a MSG file.
	 */
	public static final int Msg = 0;

	static {
		Enum.register(new SimpleEnum(NoteSaveFormat.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {
				}), Msg);
			}
		});
	}

	private NoteSaveFormat() {
	}
}
