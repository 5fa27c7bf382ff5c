package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents color of a <see cref="MapiNote"/> object.
 */
public final class NoteColor extends Enum {
	/**
	 * Note displays Blue color.
	 */
	public static final int Blue = 0;

	/**
	 * Note displays Green color.
	 */
	public static final int Green = 1;

	/**
	 * Note displays Pink color.
	 */
	public static final int Pink = 2;

	/**
	 * Note displays Yellow color.
	 */
	public static final int Yellow = 3;

	/**
	 * Note displays White color.
	 */
	public static final int White = 4;

	static {
		Enum.register(new SimpleEnum(NoteColor.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {
				}), Blue);
				addConstant(StringDecoder.decode(new byte[] {
				}), Green);
				addConstant(StringDecoder.decode(new byte[] {
				}), Pink);
				addConstant(StringDecoder.decode(new byte[] {
				}), Yellow);
				addConstant(StringDecoder.decode(new byte[] {
				}), White);
			}
		});
	}

	private NoteColor() {
	}
}
