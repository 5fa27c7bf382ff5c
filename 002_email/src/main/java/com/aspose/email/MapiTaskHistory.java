package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 Enumerates task history details.
	*/
public final class MapiTaskHistory extends Enum
{
	/** 
	 Due date has changed.
	*/
	public final static int DueDateChanged = 0x00000004;

	/** 
	 Property has changed.
	*/
	public final static int AnotherPropertyChanged = 0x00000003;

	/** 
	 A task has been accepted.
	*/
	public final static int Accepted = 0x00000001;

	/** 
	 A task has been rejected.
	*/
	public final static int Rejected = 0x00000002;

	/** 
	 A task has been assigned.
	*/
	public final static int Assigned = 0x00000005;

	/** 
	 None.
	*/
	public final static int NoChanges = 0x00000000;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0x00000004L); addConstant(StringDecoder.decode(new byte[]{}),0x00000003L); addConstant(StringDecoder.decode(new byte[]{}),0x00000001L); addConstant(StringDecoder.decode(new byte[]{}),0x00000002L); addConstant(StringDecoder.decode(new byte[]{}),0x00000005L); addConstant(StringDecoder.decode(new byte[]{}),0x00000000L);}});
	}
}
