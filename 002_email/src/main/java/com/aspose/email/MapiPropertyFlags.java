package com.aspose.email;

/** 
 Defines how a property should be treated by the provider.
*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	/** 
	 The property value must be set before the object is saved.
	*/
	public static final int PROPATTR_MANDATORY = 0x1;

	/** 
	 The property value can be read.
	*/
	public static final int PROPATTR_READABLE = 0x2;

	/** 
	 The property value can be changed.
	*/
	public static final int PROPATTR_WRITABLE = 0x4;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer
				.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 1);
				addConstant(StringDecoder.decode(new byte[]{}), 2);
				addConstant(StringDecoder.decode(new byte[]{}), 4);
			}
		});
	}

	private MapiPropertyFlags()
	{
	}
}
