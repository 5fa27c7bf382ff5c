package com.aspose.email;

/**
* Enum to a classification for a user and sender to remain the same.
*/
public final class ClassificationType extends com.aspose.email.system.Enum
{
	/**
	 Outlook detects if it is "Focused" mail
	*/
	public static final int Focused = 0;
	/**
	 Contact`s mails will marked as "Other" mail always
	*/
	public static final int Other = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClassificationType.class, Integer.class) {{
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	private ClassificationType() {}
}
