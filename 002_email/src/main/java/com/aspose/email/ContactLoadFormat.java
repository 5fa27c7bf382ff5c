package com.aspose.email;

/** 
 <p>Specifies available formats for loading contact.</p>
*/
@Deprecated
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
	/** 
	 vCard loading format.
	*/
	public final static int VCard = 0;

	/** 
	 WebDav loading format.
	*/
	public final static int WebDav = 1;

	/** 
	 MSG loading format.
	*/
	public final static int Msg = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ContactLoadFormat.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), (long)0);
			addConstant(StringDecoder.decode(new byte[]{}), (long)1);
			addConstant(StringDecoder.decode(new byte[]{}), (long)2);
		}});
	}

	private ContactLoadFormat()
	{
	}

}
