/*
 * Defines Msg, value 0, as the only load format, the one MessageObject's load accepts, registered
 * with the shared enum registry.
 */
package com.aspose.email;

public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
		}});
	}
	
	private MessageObjectLoadFormat()
	{
		super();
	}
	
	
	public static final int Msg = 0;

}
