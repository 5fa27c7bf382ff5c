/*
 * Defines an enum-style type with integer-valued constants 0 through 19 plus 31, each named by a
 * StringDecoder result. All are registered with the shared Enum registry once, when the class
 * initializes.
 */
package com.aspose.email;

final class ErrorCode extends com.aspose.email.system.Enum
{
	/**
	 * Private, and never called by the class itself, so no instances are created.
	 */
	private ErrorCode()
	{
	}

	static 
	{
		// Integer.class sets the underlying value type, even though addConstant receives each
		// value as a long.
		register(new com.aspose.email.system.Enum.SimpleEnum(ErrorCode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), (long)0);
				addConstant(StringDecoder.decode(new byte[]{}), (long)1);
				addConstant(StringDecoder.decode(new byte[]{}), (long)2);
				addConstant(StringDecoder.decode(new byte[]{}), (long)3);
				addConstant(StringDecoder.decode(new byte[]{}), (long)4);
				addConstant(StringDecoder.decode(new byte[]{}), (long)5);
				addConstant(StringDecoder.decode(new byte[]{}), (long)6);
				addConstant(StringDecoder.decode(new byte[]{}), (long)7);
				addConstant(StringDecoder.decode(new byte[]{}), (long)8);
				addConstant(StringDecoder.decode(new byte[]{}), (long)9);
				addConstant(StringDecoder.decode(new byte[]{}), (long)10);
				addConstant(StringDecoder.decode(new byte[]{}), (long)11);
				addConstant(StringDecoder.decode(new byte[]{}), (long)12);
				addConstant(StringDecoder.decode(new byte[]{}), (long)13);
				addConstant(StringDecoder.decode(new byte[]{}), (long)14);
				addConstant(StringDecoder.decode(new byte[]{}), (long)15);
				addConstant(StringDecoder.decode(new byte[]{}), (long)16);
				addConstant(StringDecoder.decode(new byte[]{}), (long)17);
				addConstant(StringDecoder.decode(new byte[]{}), (long)18);
				addConstant(StringDecoder.decode(new byte[]{}), (long)19);
				// The values skip 20 through 30, so code that walks them cannot assume they are
				// contiguous.
				addConstant(StringDecoder.decode(new byte[]{}), (long)31);
			}
		});
	}
}
