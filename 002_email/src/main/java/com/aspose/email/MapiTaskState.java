package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 Allows delegates to set the status of a task.
	*/
public final class MapiTaskState extends Enum
{
	/** 
	 The task is not assigned.
	*/
	public final static int NotAssigned = 1;

	/** 
	 Part of the assignee's copy of an assigned task.
	*/
	public final static int AssigneesCopyOfAssignedTask = 2;

	/** 
	 Part of the assigner's copy of an assigned task.
	*/
	public final static int AssignersCopyOfAssignedTask = 3;

	/** 
	 Part of the assigner's copy of a rejected task.
	*/
	public final static int AssignersCopyOfRejectedTask = 4;

	/** 
	 Included in a response to a task.
	*/
	public final static int EmbeddedInTaskRejection = 0;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskState.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),1L); addConstant(StringDecoder.decode(new byte[]{}),2L); addConstant(StringDecoder.decode(new byte[]{}),3L); addConstant(StringDecoder.decode(new byte[]{}),4L); addConstant(StringDecoder.decode(new byte[]{}),0L);}});
	}
}
