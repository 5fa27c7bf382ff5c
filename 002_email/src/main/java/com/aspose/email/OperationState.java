/*
 * Registers an integer-backed enumeration with four constants valued 0 to 3 in a static
 * initializer; the private constructor blocks instances.
 */
package com.aspose.email;

final class OperationState extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OperationState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private OperationState()
	{
	}

}
