package com.aspose.email;

/**
 * Specifies how the <see cref="T:Aspose.Email.Storage.MailQuery"></see> compares dates.
 */
public final class DateComparisonType extends com.aspose.email.system.Enum
{
	/**
	 * Only the date is considered (do not compare the day along with the time).
	 */
	public static final int ByDate = 0;
	/**
	 * The day along with the time is considered.
	 */
	public static final int ByDateTime = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DateComparisonType.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private DateComparisonType() {}
}
