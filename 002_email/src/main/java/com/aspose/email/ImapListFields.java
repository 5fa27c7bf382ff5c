package com.aspose.email;

/** 
 Specifies how much information of a folder is returned when folders are listed.
*/
public final class ImapListFields extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapListFields.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L); }});
	}
	private ImapListFields() {}

	/**
	 List folder info fields
	*/
    public static final int IdOnly = 0;
	/**
	 List detailed folder info fields
	*/
    public static final int Main = 1;
}
