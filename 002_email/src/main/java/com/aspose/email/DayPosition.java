package com.aspose.email;

/**
 * Indicates what day in the month is the event occurs.
 * 
 * 
 */
public final class DayPosition extends com.aspose.email.system.Enum {
	/**
	 * There were no indication for day position with week days.
	 */
	public static final int None = 0;
	/**
	 * First occurrence of week day.
	 */
	public static final int First = 1;
	/**
	 * Second occurrence of week day.
	 */
	public static final int Second = 2;
	/**
	 * Third occurrence of week day.
	 */
	public static final int Third = 3;
	/**
	 * Fourth occurrence of week day.
	 */
	public static final int Fourth = 4;
	/**
	 * Last occurrence of week day.
	 */
	public static final int Last = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayPosition.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
			}
		});
	}

	private DayPosition() {}
}
