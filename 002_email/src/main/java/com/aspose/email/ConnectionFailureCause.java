package com.aspose.email;

/** 
 <p>Email connection failure cause.</p>
*/
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	/** 
	 No known error cause.
	*/
	public final static int None = 0;

	/** 
	 Recipient was busy.
	*/
	public final static int UserBusy = 1;

	/** 
	 No answer from recipient.
	*/
	public final static int NoAnswer = 2;

	/** 
	 Recipient is unavailable.
	*/
	public final static int Unavailable = 3;

	/** 
	 Any other error cause.
	*/
	public final static int Other = 4;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionFailureCause.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), (long)0);
			addConstant(StringDecoder.decode(new byte[]{}), (long)1);
			addConstant(StringDecoder.decode(new byte[]{}), (long)2);
			addConstant(StringDecoder.decode(new byte[]{}), (long)3);
			addConstant(StringDecoder.decode(new byte[]{}), (long)4);
		}});
	}

	private ConnectionFailureCause()
	{
	}

}
