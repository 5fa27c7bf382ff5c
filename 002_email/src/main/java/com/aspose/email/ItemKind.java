/*
 * Declares an enum-like type by registering five named constants, with integer values zero through
 * four, in the Enum registry; the private constructor blocks instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ItemKind extends Enum 
{
	static
	{
		Enum.register(new Enum.SimpleEnum(ItemKind.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0l);
				addConstant(StringDecoder.decode(new byte[]{}), 1l);
				addConstant(StringDecoder.decode(new byte[]{}), 2l);
				addConstant(StringDecoder.decode(new byte[]{}), 3l);
				addConstant(StringDecoder.decode(new byte[]{}), 4l);

			}
		});
	}
	
	private ItemKind()
	{
	}
}
