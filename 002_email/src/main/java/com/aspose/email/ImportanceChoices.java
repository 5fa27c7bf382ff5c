/*
 * Registers the four importance levels as a plain, non-flag enum, with values -1 through 2
 * matching the public int constants.
 */
package com.aspose.email;

/** 
 Describes the Importance property of the contact.
*/
public final class ImportanceChoices extends com.aspose.email.system.Enum {
	private ImportanceChoices() {}

	static {
		// Undefined is -1, so the range runs from -1 to 2 rather than starting at zero.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), -1L);
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	/** 
	 Importance undefined.
	*/
	public static final int Undefined = -1;

	/** 
	 Low importance.
	*/
	public static final int Low = 0;

	/** 
	 Normal importance.
	*/
	public static final int Normal = 1;

	/** 
	 High importance.
	*/
	public static final int High = 2;
}
