/*
 * Defines an integer-backed enumeration that is registered once, when the class is first loaded,
 * with thirty named constants holding the values 0 through 29.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class StatusCode extends Enum
{
	static
	{
		// The anonymous SimpleEnum subclass adds its constants in an instance initializer, so all
		// of them exist before register receives the object. Each value is given explicitly, and
		// the values run consecutively.
		register(new SimpleEnum(StatusCode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0);
				addConstant(StringDecoder.decode(new byte[]{}), 1);
				// This constant's name is a plain literal rather than a decoded one.
				addConstant("", 2);
				addConstant(StringDecoder.decode(new byte[]{}), 3);
				addConstant(StringDecoder.decode(new byte[]{}), 4);
				addConstant(StringDecoder.decode(new byte[]{}), 5);
				addConstant(StringDecoder.decode(new byte[]{}), 6);
				addConstant(StringDecoder.decode(new byte[]{}), 7);
				addConstant(StringDecoder.decode(new byte[]{}), 8);
				addConstant(StringDecoder.decode(new byte[]{}), 9);
				addConstant(StringDecoder.decode(new byte[]{}), 10);
				addConstant(StringDecoder.decode(new byte[]{}), 11);
				addConstant(StringDecoder.decode(new byte[]{}), 12);
				addConstant(StringDecoder.decode(new byte[]{}), 13);
				addConstant(StringDecoder.decode(new byte[]{}), 14);
				addConstant(StringDecoder.decode(new byte[]{}), 15);
				addConstant(StringDecoder.decode(new byte[]{}), 16);
				addConstant(StringDecoder.decode(new byte[]{}), 17);
				addConstant(StringDecoder.decode(new byte[]{}), 18);
				addConstant(StringDecoder.decode(new byte[]{}), 19);
				addConstant(StringDecoder.decode(new byte[]{}), 20);
				addConstant(StringDecoder.decode(new byte[]{}), 21);
				addConstant(StringDecoder.decode(new byte[]{}), 22);
				addConstant(StringDecoder.decode(new byte[]{}), 23);
				addConstant(StringDecoder.decode(new byte[]{}), 24);
				addConstant(StringDecoder.decode(new byte[]{}), 25);
				addConstant(StringDecoder.decode(new byte[]{}), 26);
				addConstant(StringDecoder.decode(new byte[]{}), 27);
				addConstant(StringDecoder.decode(new byte[]{}), 28);
				addConstant(StringDecoder.decode(new byte[]{}), 29);
			}
		});
	}

	/**
	 * The private constructor blocks instantiation, so the type is reached only through the
	 * registered constant table.
	 */
	private StatusCode()
	{
	}
}
