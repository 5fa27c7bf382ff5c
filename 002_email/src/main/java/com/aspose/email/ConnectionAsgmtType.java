package com.aspose.email;

/**
* Used while receiving email to determine which connection settings will be used
 regarding <see cref="F:Aspose.Email.ConnectionAsgmtType.UseMainOrDefault" />.
*/
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
	/**
	 Default behavior. Use connection settings from MainInfo if specified, otherwise use the default
	 
	 Connection Settings
	*/
	public static final int UseMainOrDefault = 0;
	/**
	 Use only connection settings from the MainInfo instance.
	*/
	public static final int UseMain = 1;
	/**
	 Use only the default connection setings.
	*/
	public static final int UseDefault = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionAsgmtType.class, Integer.class) {{
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private ConnectionAsgmtType() {}
}
