/*
 * Declares the URL type values 0, 1 and 2 and registers them, so that Enum.isDefined and
 * EnumExtensions.toString in VCardUrl accept them.
 */
package com.aspose.email;

/** 
 Represents urls types.
*/
public final class VCardUrlType  extends com.aspose.email.system.Enum
{
	/** 
	 No type defined.
	*/
	public static final int None = 0;
	/** 
	 Home address.
	*/
	public static final int HOME = 0x1;
	/** 
	 Work address.
	*/
	public static final int WORK = 0x2;

	static
	{
				// Registered as a simple enum, unlike the FlaggedEnum that VCardTelephoneType
				// uses.
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.VCardUrlType.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);
							addConstant(StringDecoder.decode(new byte[] {}), 2L);	
						}
					});
	}
}
