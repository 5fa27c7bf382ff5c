/*
 * Declares the recipient-type codes as int constants and registers the same six values with the
 * Enum registry, in declaration order. The register list gives each value as a long, so
 * MAPI_SUBMITTED's bit pattern 0x80000000 appears as -2147483648 and Unknown's 0xFFFFFFFF as -1,
 * their sign-extended int values. MapiRecipient returns Unknown when no recipient type is stored.
 */
package com.aspose.email;

/** 
 This enumerator represents valid MAPI recipient type.
*/
public final class MapiRecipientType extends com.aspose.email.system.Enum
{

	private MapiRecipientType()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class)
			{
				{
        addConstant(StringDecoder.decode(new byte[] {}),
							3L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
        addConstant(StringDecoder.decode(new byte[] {}),
							268435456L);
        addConstant(StringDecoder.decode(new byte[] {}),
							-2147483648L);
        addConstant(StringDecoder.decode(new byte[] {}),
							1L);
        addConstant(StringDecoder.decode(new byte[] {}),
							-1L);
				}
			});
	}

	public static final int MAPI_BCC = 0x00000003;
	public static final int MAPI_CC = 0x00000002;
	public static final int MAPI_P1 = 0x10000000;
	public static final int MAPI_SUBMITTED = 0x80000000;
	public static final int MAPI_TO = 0x00000001;

  public static final int Unknown = 0xFFFFFFFF;
}
