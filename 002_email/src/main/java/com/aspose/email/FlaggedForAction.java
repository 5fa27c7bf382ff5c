package com.aspose.email;

/**
 <p>Flagged actions for MessageInfo.</p>
 
*/
public final class FlaggedForAction extends com.aspose.email.system.Enum
{
	private FlaggedForAction()
	{}
	
	static
	{		
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlaggedForAction.class, Integer.class) { 
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
			}
		});
	}

	public static final int Undefined = -1;
	
	/**
	 <p>The subscriber should any action.</p>
	 
	*/
	public static final int Any = 0;

	/**
	 <p>The subscriber should call sender.</p>
	 
	*/
	public static final int Call = 1;

	/**
	 <p>The subscriber should not forward the note.</p>
	 
	*/
	public static final int DoNotForward = 2;

	/**
	 <p>The subscriber should follow up.</p>
	 
	*/
	public static final int FollowUp = 3;

	/**
	 <p>For your information.</p>
	 
	*/
	public static final int FYI = 4;

	/**
	 <p>The subscriber should forward the note.</p>
	 
	*/
	public static final int Forward = 5;

	/**	 
	 <p>No response to the note is necessary.</p>
	 
	*/
	public static final int NoResponseNecessary = 6;

	/**	 
	 <p>The subscriber should read the note.</p>
	 
	*/
	public static final int Read = 7;

	/**	 
	 <p>The subscriber should reply to the note.</p>
	 
	*/
	public static final int Reply = 8;

	/**	 
	 <p>The subscriber should reply to the note and All of its original recipients.</p>
	 
	*/
	public static final int ReplyToAll = 9;

	/**	 
	 <p>The subscriber should review the note.</p>
	 
	*/
	public static final int Review = 10;
}
