package com.aspose.email;

/**
 * Recurrence pattern types.
 */
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	/** 
	 Day pattern
	*/
	public static final int Day = 0;
	/** 
	 Week pattern
	*/
	public static final int Week = 1;
	/** 
	 Day of month pattern
	*/
	public static final int Month = 2;
	/** 
	 Month end pattern
	*/
	public static final int MonthEnd = 4;
	/** 
	 Nth occurrence in month pattern
	*/
	public static final int MonthNth = 3;
	/** 
	 Hj day of month pattern
	*/
	public static final int HjMonth = 10;
	/** 
	 Hj nth occurrence in month pattern
	*/
	public static final int HjMonthNth = 11;
	/** 
	 Hj month end pattern
	*/
	public static final int HjMonthEnd = 12;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), Day);
			addConstant(StringDecoder.decode(new byte[]{}), Week);
			addConstant(StringDecoder.decode(new byte[]{}), Month);
			addConstant(StringDecoder.decode(new byte[]{}), MonthEnd);
			addConstant(StringDecoder.decode(new byte[]{}), MonthNth);
			addConstant(StringDecoder.decode(new byte[]{}), HjMonth);
			addConstant(StringDecoder.decode(new byte[]{}), HjMonthNth);
			addConstant(StringDecoder.decode(new byte[]{}), HjMonthEnd);
		}});
	}
	/** 
	 Private constructor.
	*/
	private MapiCalendarRecurrencePatternType()
	{
	}
}
