package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the member entry id type.
 
*/
public final class MapiDistributionListEntryIdType extends Enum
{
	/** 
	 The member of the distribution list is a one off.
	 
	*/
	public static final int OneOff = 0;
	/** 
	 The member of the distribution list is a MS mail contact.
	 
	*/
	public static final int Contact = 3;
	/** 
	 The member of the distribution list is a distribution list
	 
	*/
	public static final int DistributionList = 4;
	/** 
	 The member of the distribution list is a MS mail user.
	 
	*/
	public static final int GalMailUser = 5;
	/** 
	 The member of the distribution list is a distribution list from the address book.
	 
	*/
	public static final int GalDistributionList = 6;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
			}
		});
	}
}
