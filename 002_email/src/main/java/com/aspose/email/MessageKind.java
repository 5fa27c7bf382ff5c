/*
 * Flag constants for message kinds, Normal 1 and FolderAssociatedInformation 2, registered as a
 * flagged enum, so the bits can combine, e.g. 3 for both.
 */
package com.aspose.email;

public final class MessageKind extends com.aspose.email.system.Enum
{
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}
	
	private MessageKind()
	{
		super();
	}
	
	
	public static final int Normal = 0x1;
	
	public static final int FolderAssociatedInformation = 0x2;

}
