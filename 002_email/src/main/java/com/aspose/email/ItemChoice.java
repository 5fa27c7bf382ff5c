/*
 * Defines four int codes, 0 to 3, for choosing how an item is identified, and registers them once
 * at class load as a simple (non-flag) enum keyed by Integer.
 */
package com.aspose.email;

public final class ItemChoice 	extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor keeps the class a holder of constants that is not instantiated from
	 * outside.
	 */
	private ItemChoice()
	{
	}
	
	public static final int PrimarySmtpAddress = 0;

	public static final int PrincipalName = 1;

	public static final int SID = 2;

	public static final int SmtpAddress = 3;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ItemChoice.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), PrimarySmtpAddress);
			addConstant(StringDecoder.decode(new byte[]{}), PrincipalName);
			addConstant(StringDecoder.decode(new byte[]{}), SID);
			addConstant(StringDecoder.decode(new byte[]{}), SmtpAddress);
		}});
	}
}
