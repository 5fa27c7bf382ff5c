/*
 * Holds four consecutive level codes, 0 through 3, as int constants and registers the same values,
 * in the same order, with the shared Enum registry under names from StringDecoder. The private
 * constructor means no instance is ever made, so only the static values are used.
 */
package com.aspose.email;

/** 
 Specifies sensitivity level of messages.

*/
public final class MapiSensitivity extends com.aspose.email.system.Enum
{

	private MapiSensitivity()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class)
			{
				{
        addConstant(StringDecoder.decode(new byte[] {}),
							0L);
        addConstant(StringDecoder.decode(new byte[] {}),
							1L);
        addConstant(StringDecoder.decode(new byte[] {}),
							2L);
        addConstant(StringDecoder.decode(new byte[] {}),
							3L);
				}
			});
	}

	public static final int None = 0;
	public static final int Personal = 1;
	public static final int Private = 2;
	public static final int CompanyConfidential = 3;
}
