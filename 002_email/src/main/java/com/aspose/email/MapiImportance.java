package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Implements importance of MAPI Message.
 
*/
public final class MapiImportance extends Enum
{
	/** 
	 MAPI Message has low importance.
	 
	*/
	public static final int Low = 0;
	/** 
	 MAPI Message has normal importance.
	 
	*/
	public static final int Normal = 1;
	/** 
	 MAPI Message has high importance.
	 
	*/
	public static final int High = 2;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiImportance.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private MapiImportance()
	{
	}
}
