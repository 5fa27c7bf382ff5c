/*
 * Integer constants 0 to 7 name the states of a phone call. The static block registers the same
 * eight values with the shared Enum registry, each paired with a decoded name, so the generic Enum
 * helpers can map between names and numbers. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.email;

public final class PhoneCallState extends com.aspose.email.system.Enum
{
	/**
	 Not connected.
	*/
	public static final int Idle = 0;
	
	/**
	 Connecting.
	*/
	public static final int Connecting = 1;
	
	/**
	 Alerted.
	*/
	public static final int Alerted = 2;
	
	/**
	 Connected.
	*/
	public static final int Connected = 3;
	
	/**
	 Disconnected.
	*/
	public static final int Disconnected = 4;
	
	/**
	 Incoming.
	*/
	public static final int Incoming = 5;
	
	/**
	 Transferring.
	*/
	public static final int Transferring = 6;
	
	/**
	 Forwarding.
	*/
	public static final int Forwarding = 7;
	
	
	static
	{
		// The registration runs once, when the class is initialized; each long passed here must
		// match its int constant above, so changing or adding a constant means changing this list
		// too.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
			}
		});
	}
	
	private PhoneCallState()
	{	
	}
}
