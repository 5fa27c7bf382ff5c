package com.aspose.email;

/** 
 Defines the values <b>INTERNET</b>,<b>X400</b>.

 <p>When this is an Internet email address.</p>
 <p>When this is an X.400 email address.</p>
*/
public final class VCardEmailType extends com.aspose.email.system.Enum 
{
	/*No type. No fields will be serialized. */
	/** 
	 No additional information.
	 
	*/
	public static final int None = 0x0;

	/*When this is an Internet email address. */
	/** 
	 When this is an Internet email address.
	 
	*/
	public static final int INTERNET = 0x1;

	/*This electronic messaging address has preference when there are alternative electronic messaging addresses. */
	/** 
	 This electronic messaging address has preference when there are alternative electronic messaging addresses.
	 
	*/
	public static final int PREF = 0x2;

	/*When this is an AOL email address. */
	/** 
	 When this is an AOL email address.
	 
	*/
	public static final int AOL = 0x4;

	/*When this is an AT&amp;T Mail email address. */
	/** 
	 When this is an AT&amp;T Mail email address.
	 
	*/
	public static final int ATTMAIL = 0x8;

	/*When this is a CompuServe email address. */
	/** 
	 When this is a CompuServe email address.
	 
	*/
	public static final int CIS = 0x10;

	/*When this is an eWorld email address. */
	/** 
	 When this is an eWorld email address.
	 
	*/
	public static final int EWORLD = 0x20;

	/*When this is an IBM Mail email address. */
	/** 
	 When this is an IBM Mail email address.
	 
	*/
	public static final int IBMMAIL = 0x40;

	/*When this is an MCI Mail email address. */
	/** 
	 When this is an MCI Mail email address.
	 
	*/
	public static final int MCIMAIL = 0x80;

	/*When this is a PowerShare email address. */
	/** 
	 When this is a PowerShare email address.
	 
	*/
	public static final int POWERSHARE = 0x100;

	/*When this is a Prodigy email address. */
	/** 
	 When this is a Prodigy email address.
	 
	*/
	public static final int PRODIGY = 0x200;

	/*When this is a TLX email address. */
	/** 
	 When this is a TLX email address.
	 
	*/
	public static final int TLX = 0x400;

	/*When this is an X.400 email address. */
	/** 
	 When this is an X.400 email address.
	 
	*/
	public static final int X400 = 0x800;

	/*When this is an IM address. */
	/** 
	 When this is an IM address.
	 
	*/
	public static final int IM = 0x1000;

	/*When this is an Apple Link email address. */
	/** 
	 When this is an Apple Link email address.
	 
	*/
	public static final int APPLELINK = 0x2000;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(VCardEmailType.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x4L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x8L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x10L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x20L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x40L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x80L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x100L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x200L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x400L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x800L);
						addConstant("", 0x1000L);
						addConstant(StringDecoder.decode(new byte[]{}), 0x2000L);
					}
				});
	}

}
