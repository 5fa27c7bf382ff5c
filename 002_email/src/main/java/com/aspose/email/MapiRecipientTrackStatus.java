/*
 * Lists the four public track-status codes, 0 to 3, and registers them with the Enum registry in
 * the same order. MapiRecipient stores each code one higher in the message property, so Accepted
 * (2) is saved as 3 and read back as 2.
 */
package com.aspose.email;

public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{

	private MapiRecipientTrackStatus()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientTrackStatus.class, Integer.class)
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

  public static final int None = 0x0000;
  public static final int Tentative = 0x0001;
  public static final int Accepted = 0x0002;
  public static final int Declined = 0x0003;
}
