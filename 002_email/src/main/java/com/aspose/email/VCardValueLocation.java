package com.aspose.email;

/** 
 Represents a value which can be stored inline or represented by a url.
*/
public final class VCardValueLocation  extends com.aspose.email.system.Enum
{
	/** 
	 Inlined value. Default.
	*/
	public static final int INLINE = 0;
	/** 
	 Url of value.
	*/
	public static final int URL = 1;
	/** 
	 Content ID of value.
	*/
	public static final int CID = 2;
	/** 
	 Value's url.
	*/
	public static final int URI = 3;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.VCardValueLocation.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);
							addConstant(StringDecoder.decode(new byte[] {}), 2L);
							addConstant(StringDecoder.decode(new byte[] {}), 3L);	
						}
					});
	}
}
