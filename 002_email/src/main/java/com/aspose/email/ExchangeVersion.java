package com.aspose.email;

/**
 * Identifies a release version of Microsoft Exchange Server.
 * 
 */
public final class ExchangeVersion extends com.aspose.email.system.Enum
{
	private ExchangeVersion()
	{
	}

	/**
	 * Exchange 2007 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2007 = 0;

	/**
	 * Exchange 2007 SP1 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2007_SP1 = 1;

	/**
	 * Exchange 2010 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2010 = 2;

	/**
	 * Exchange 2010 SP1 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2010_SP1 = 3;

	/**
	 * Exchange 2010 SP2 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2010_SP2 = 4;

	/**
	 * Exchange 2013 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2013 = 5;

	/**
	 * Exchange 2013 SP1 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2013_SP1 = 6;

	/**
	 * Exchange 2016 release version of Microsoft Exchange Server.
	 * 
	 */
	public static final int Exchange2016 = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2007);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2007_SP1);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2010);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2010_SP1);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2010_SP2);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2013);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2013_SP1);
				addConstant(StringDecoder.decode(new byte[]{}), Exchange2016);
			}
		});
	}
}
