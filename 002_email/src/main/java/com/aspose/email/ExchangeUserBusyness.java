package com.aspose.email;

/**
 * Represents available statuses of mailbox user.
 * 
 */
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
	private ExchangeUserBusyness()
	{
	}

	/**
	 * The user is busy at the time range.
	 * 
	 */
	public static final int Busy = 0;

	/**
	 * The user is free at the time range.
	 * 
	 */
	public static final int Free = 1;

	/**
	 * No available information for the user.
	 * 
	 */
	public static final int NoData = 2;

	/**
	 * The user is out of the office.
	 * 
	 */
	public static final int OOF = 3;

	/**
	 * The user's event is tentative.
	 * 
	 */
	public static final int Tentative = 4;

	/**
	 * The user is working elsewhere.
	 * 
	 */
	public static final int WorkingElsewhere = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), Busy);
				addConstant(StringDecoder.decode(new byte[]{}), Free);
				addConstant(StringDecoder.decode(new byte[]{}), NoData);
				addConstant(StringDecoder.decode(new byte[]{}), OOF);
				addConstant(StringDecoder.decode(new byte[]{}), Tentative);
				addConstant(StringDecoder.decode(new byte[]{}), WorkingElsewhere);
			}
		});
	}
}
