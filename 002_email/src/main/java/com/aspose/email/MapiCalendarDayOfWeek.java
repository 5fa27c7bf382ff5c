package com.aspose.email;

/** 
 Represents day of week.
 
 This enum can be combined as a set of flags 
 to indicate all days of week that contains in the flags value.
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	/** 
	 Specifies Saturday
	*/
	public static final int Saturday = 0x40;

	/** 
	 Specifies Friday
	*/
	public static final int Friday = 0x20;

	/** 
	 Specifies Thursday
	*/
	public static final int Thursday = 0x10;

	/** 
	 Specifies Wednesday
	*/
	public static final int Wednesday = 0x08;

	/** 
	 Specifies Tuesday
	*/
	public static final int Tuesday = 0x04;

	/** 
	 Specifies Monday
	*/
	public static final int Monday = 0x02;

	/** 
	 Specifies Sunday
	*/
	public static final int Sunday = 0x01;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0x40L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x20L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x10L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
	private MapiCalendarDayOfWeek()
	{
	}

}
