/*
 * Registers eight named integer constants, 0 through 7, with the shared enum registry in a static
 * block. The private constructor prevents instances, so the class serves only as the registry key.
 */
package com.aspose.email;

final class OperationStage extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(OperationStage.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode(new byte[]{}), 0L);
						addConstant(StringDecoder.decode(new byte[]{}), 1L);
						addConstant(StringDecoder.decode(new byte[]{}), 2L);
						addConstant(StringDecoder.decode(new byte[]{}), 3L);
						addConstant(StringDecoder.decode(new byte[]{}), 4L);
						addConstant(StringDecoder.decode(new byte[]{}), 5L);
						addConstant(StringDecoder.decode(new byte[]{}), 6L);
						addConstant(StringDecoder.decode(new byte[]{}), 7L);
					}
				});
	}

	private OperationStage()
	{
	}
}
