package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 Enumerates which user owns the task.
	*/
public final class MapiTaskOwnership extends Enum
{
	/** 
	 The current client is not on the assignmentlist of the task.
	*/
	public final static int NotAssigned = 0x00000000;

	/** 
	 The Current client contains the assigner copy of the task.
	*/
	public final static int AssignersCopy = 0x00000001;

	/** 
	 The Current client contains the assignee copy of the task.
	*/
	public final static int AssigneesCopy = 0x00000002;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0x00000000L); addConstant(StringDecoder.decode(new byte[]{}),0x00000001L); addConstant(StringDecoder.decode(new byte[]{}),0x00000002L);}});
	}
}
