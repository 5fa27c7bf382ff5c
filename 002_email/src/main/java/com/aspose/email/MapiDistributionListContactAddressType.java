package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the contact address in the distribution list member.
 
*/
public final class MapiDistributionListContactAddressType extends Enum
{
	/** 
	 The Business Fax.
	 
	*/
	public static final int BusinessFax = 0;
	/** 
	 The Home Fax.
	 
	*/
	public static final int HomeFax = 1;
	/** 
	 The Primary Fax.
	 
	*/
	public static final int PrimaryFax = 2;
	/** 
	 The Email1.
	 
	*/
	public static final int Email1 = 4;
	/** 
	 The Email2.
	 
	*/
	public static final int Email2 = 5;
	/** 
	 The Email3.
	 
	*/
	public static final int Email3 = 6;
	/** 
	 No contact address type in the distribution list member.
	 
	*/
	public static final int None = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
			}
		});
	}
}
