package com.aspose.email;

/** 
 SOCKS version that can be used with Proxy.
*/
public final class SocksVersion extends com.aspose.email.system.Enum
{
	/** 
	 Use SOCKS v4.
	*/
	public final static byte SocksV4 = 0x04;
	/** 
	 Use SOCKS v5.
	*/
	public final static byte SocksV5 = 0x05;


	private SocksVersion()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SocksVersion.class, Byte.class)
				{
					{
						addConstant(StringDecoder.decode( new byte[]{}), 0x04);
						addConstant(StringDecoder.decode( new byte[]{}), 0x05);
					}
				});
	}
}
