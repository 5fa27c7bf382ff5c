/*
 * Registers three integer constants, 0, 1 and 2, with the shared enum registry, so that names can
 * be looked up from values as NoteConverter does for its mode.
 */
package com.aspose.email;

/** 
 Enumeration of conversion modes.
*/
final class ConverterMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConverterMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				addConstant(StringDecoder.decode(new byte[]{}), 2L); 
			}
		});
	}
	
	/**
	 * The private constructor blocks instances; only the static registration is used.
	 */
	private ConverterMode() {}
}
