package com.aspose.email;

/**
 The MapiCalendarState is a bit field that contains information about the state of the calendar item. 
 */
public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	/** 
	 Indicates the object is a meeting. 
	*/
	public static final int Meeting = 1;
	/** 
	 Indicates the object was received as a meeting request. 
	*/
	public static final int Received = 2;
	/** 
	 The meeting has been canceled.
	*/
	public static final int Canceled = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), Meeting);
			addConstant(StringDecoder.decode(new byte[]{}), Received);
			addConstant(StringDecoder.decode(new byte[]{}), Canceled);
		}});
	}
	/** 
	 Private constructor.
	*/
	private MapiCalendarState()
	{
	}
}
