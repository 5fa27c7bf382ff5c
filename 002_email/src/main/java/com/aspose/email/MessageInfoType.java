/*
 * Integer constants for message info kinds, None 0 through Contact 5, each registered with the
 * shared enum registry as a simple enum. The private constructor prevents instances.
 */
package com.aspose.email;

public final class MessageInfoType extends com.aspose.email.system.Enum
{
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
		}});
	}
	
	private MessageInfoType()
	{
		super();
	}
	
	
	public static final int None = 0;
	
	public static final int MailMessage = 1;
	
	public static final int Appointment = 2;
	
	public static final int Task = 3;
	
	public static final int Post = 4;
	
	public static final int Contact = 5;

}
