package com.aspose.email;

/** 
 Defines the values <b>POSTAL</b>,<b>PARCEL</b>,<b>DOM</b>,<b>INTL</b>.

 <p>When the delivery address is physical mail address.</p>
 <p>When the organization does not receive letter mail at this address.</p>
 <p>When the organization receives physical domestic mail at this address.</p>
 <p>When the organization receives physical international mail at this address.</p>
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum 
{
	/*No type. No fields will be serialized. */
	/** 
	 No additional information.
	 
	*/
	public static final int None = 0x0;

	/*An address for physical mail delivery. */
	/** 
	 When the delivery address is physical mail address.
	 
	*/
	public static final int POSTAL = 0x1;

	/*This address has preference when there are alternative addresses. */
	/** 
	 This address has preference when there are alternative addresses.
	 
	*/
	public static final int PREF = 0x2;

	/*When the organization receives physical domestic mail at this address. */
	/** 
	 When the organization receives physical domestic mail at this address.
	 
	*/
	public static final int DOM = 0x4;

	/*When the organization does not receive letter mail at this address. */
	/** 
	 When the organization does not receive letter mail at this address.
	 
	*/
	public static final int PARCEL = 0x8;

	/*When the address is the organization location. */
	/** 
	 When the address is the organization location.
	 
	*/
	public static final int HOME = 0x10;

	/*When the address is not the organization location. */
	/** 
	 When the address is not the organization location.
	 
	*/
	public static final int WORK = 0x20;

	/*When the organization receives physical international mail at this address. */
	/** 
	 When the organization receives physical international mail at this address.
	 
	*/
	public static final int INTL = 0x40;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(VCardDeliveryAddressType.class, Integer.class)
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
					}
				});
	}
}
