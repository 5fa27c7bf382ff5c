/*
 * Day-of-week constants as plain ints, from 0 for Sunday to 6 for Saturday, registered with the
 * enum system so values can be mapped to names.
 */
package com.aspose.email;

/**
 * Represents the day of the week.
 * 
 * 
 */
public final class DayOfWeek extends com.aspose.email.system.Enum {
	/**
	 * Indicates Sunday.
	 */
	public static final int Sunday = 0;
	/**
	 * Indicates Monday.
	 */
	public static final int Monday = 1;
	/**
	 * Indicates Tuesday.
	 */
	public static final int Tuesday = 2;
	/**
	 * Indicates Wednesday.
	 */
	public static final int Wednesday = 3;
	/**
	 * Indicates Thursday.
	 */
	public static final int Thursday = 4;
	/**
	 * Indicates Friday.
	 */
	public static final int Friday = 5;
	/**
	 * Indicates Saturday.
	 */
	public static final int Saturday = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayOfWeek.class,
				Integer.class) {
			{
				// The registered values must stay in step with the constants above, 0 through 6,
				// one per day.
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
			}
		});
	}

	/**
	 * The private constructor means the class only supplies constants and is never instantiated.
	 */
	private DayOfWeek() {}
}
