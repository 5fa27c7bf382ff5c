/*
 * Constants for message tracking report templates, Summary 0 and RecipientPath 1, registered as a
 * simple integer enum; the private constructor prevents instances.
 */
package com.aspose.email;

public final class MessageTrackingReportTemplate extends com.aspose.email.system.Enum
{
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
		}});
	}
	
	private MessageTrackingReportTemplate()
	{
		super();
	}
	
	
	public static final int Summary = 0;
	
	public static final int RecipientPath = 1;

}
