package com.aspose.email;

/** 
 Time zone rule flags.
*/
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum
{
	/** 
	 Indicates whether the time zone rule specifies the current recurrence pattern. 
	*/
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 1;
	/** 
	 Indicates whether the time zone rule is currently valid. Value = 0x2. 
	*/
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), TZRULE_FLAG_RECUR_CURRENT_TZREG);
			addConstant(StringDecoder.decode(new byte[]{}), TZRULE_FLAG_EFFECTIVE_TZREG);
		}});
	}
	/** 
	 Private constructor.
	*/
	private MapiCalendarTimeZoneFlags()
	{
	}
}
