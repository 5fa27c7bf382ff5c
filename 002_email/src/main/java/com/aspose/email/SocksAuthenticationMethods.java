/*
 * Declares SOCKS authentication method flags as byte constants and registers them as a flagged
 * enum, so they can be combined by bitwise OR, as the SOCKS5 username and password proxy
 * constructor does.
 */
package com.aspose.email;

/** 
 Authentication methods for using with SOCKS.
*/
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum
{
	/** 
	 No authentication.
	*/
	public final static byte NoAuthentication = 0x01;
	/** 
	 Plain text authentication.
	*/
	public final static byte PlainText = 0x02;


	private SocksAuthenticationMethods()
	{
	}

	static
	{
		// Registration runs once, when the class is first loaded; each value added below matches
		// one of the fields above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SocksAuthenticationMethods.class, Byte.class)
				{
					{
						addConstant(StringDecoder.decode( new byte[]{}), 0x01);
						addConstant(StringDecoder.decode( new byte[]{}), 0x02);
					}
				});
	}
}
