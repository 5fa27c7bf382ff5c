/*
 * Defines Msg, value 0, as the only save format, the one MessageObject's saveTo accepts,
 * registered with the shared enum registry.
 */
package com.aspose.email;

public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum
{
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
		}});
	}
	
	private MessageObjectSaveFormat()
	{
		super();
	}
	
	
	public static final int Msg = 0;

}
