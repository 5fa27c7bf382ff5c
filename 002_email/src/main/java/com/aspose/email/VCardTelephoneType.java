package com.aspose.email;

/** 
 Represents telephone type.
*/
public final class VCardTelephoneType  extends com.aspose.email.system.Enum
{
	/** 
	 No type defined.
	*/
	public static final int None = 0;
	/** 
	 Voice telephone number.
	*/
	public static final int VOICE = 0x1;
	/** 
	 Preferred contact number.
	*/
	public static final int PREF = 0x2;
	/** 
	 Work telephone number.
	*/
	public static final int WORK = 0x4;
	/** 
	 Home telephone number.
	*/
	public static final int HOME = 0x8;
	/** 
	 Fax number.
	*/
	public static final int FAX = 0x10;
	/** 
	 Cellular telephone number.
	*/
	public static final int CELL = 0x20;
	/** 
	 Telephone number has pager service.
	*/
	public static final int PAGER = 0x40;
	/** 
	 Bulletin board system number.
	*/
	public static final int BBS = 0x80;
	/** 
	 Telephone number supports a modem.
	*/
	public static final int MODEM = 0x100;
	/** 
	 Car-phone telephone number.
	*/
	public static final int CAR = 0x200;
	/** 
	 ISDN service telephone number.
	*/
	public static final int ISDN = 0x400;
	/** 
	 Video conferencing telephone number.
	*/
	public static final int VIDEO = 0x800;
	/** 
	 Personal communication service telephone number.
	*/
	public static final int PCS = 0x1000;
	/** 
	 Telephone number has voice messaging support.
	*/
	public static final int MSG = 0x2000;
	/** 
	 Radio-phone service is for this telephone number.
	*/
	public static final int RADIO = 0x4000;
	/** 
	 Telephone number represents the primary telephone number at the object's associated location.
	*/
	public static final int MAIN = 0x8000;
	/** 
	 The call will be referred to someone who can help.
	*/
	public static final int ASSISTANT = 0x10000;
	/** 
	 Telephone number is just an all-purpose telephone number.
	*/
	public static final int OTHER = 0x20000;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(com.aspose.email.VCardTelephoneType.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);
							addConstant(StringDecoder.decode(new byte[] {}), 2L);
							addConstant(StringDecoder.decode(new byte[] {}), 4L);
							addConstant(StringDecoder.decode(new byte[] {}), 8L);
							addConstant(StringDecoder.decode(new byte[] {}), 16L);
							addConstant(StringDecoder.decode(new byte[] {}), 32L);
							addConstant(StringDecoder.decode(new byte[] {}), 64L);
							addConstant(StringDecoder.decode(new byte[] {}), 128L);
							addConstant(StringDecoder.decode(new byte[] {}), 256L);
							addConstant(StringDecoder.decode(new byte[] {}), 512L);
							addConstant(StringDecoder.decode(new byte[] {}), 1024L);
							addConstant(StringDecoder.decode(new byte[] {}), 2048L);
							addConstant(StringDecoder.decode(new byte[] {}), 4096L);
							addConstant(StringDecoder.decode(new byte[] {}), 8192L);
							addConstant(StringDecoder.decode(new byte[] {}), 16384L);
							addConstant(StringDecoder.decode(new byte[] {}), 32768L);
							addConstant(StringDecoder.decode(new byte[] {}), 65536L);
							addConstant(StringDecoder.decode(new byte[] {}), 131072L);	
						}
					});
	}
}
