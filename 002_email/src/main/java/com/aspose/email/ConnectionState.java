/*
 * Integer constants for connection states, registered with the shared enum registry when the class
 * loads.
 */
package com.aspose.email;

public final class ConnectionState extends com.aspose.email.system.Enum
{
	/** 
	 Connection is open.
	*/
	public final static int Open = 1;

	/** 
	 Connection is broken.
	*/
	public final static int Broken = 16;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionState.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), (long)1);
			addConstant(StringDecoder.decode(new byte[]{}), (long)16);
		}});
	}

	/**
	 * Private constructor stops instantiation, so callers use only the static constants.
	 */
	private ConnectionState()
	{
	}

}
