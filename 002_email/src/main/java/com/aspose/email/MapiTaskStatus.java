package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 The current status of the task.
	*/
public final class MapiTaskStatus extends Enum
{
	/** 
	 Task not started.
	*/
	public final static int NotStarted = 0;

	/** 
	 Task is in progress.
	*/
	public final static int InProgress = 1;

	/** 
	 Task is complete.
	*/
	public final static int Complete = 2;

	/** 
	 Waiting for a response or event before the task can be completed.
	*/
	public final static int Waiting = 3;

	/** 
	 The task has started, but the current responsibility has been assigned to someone else.
	*/
	public final static int Deferred = 4;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0L); addConstant(StringDecoder.decode(new byte[]{}),1L); addConstant(StringDecoder.decode(new byte[]{}),2L); addConstant(StringDecoder.decode(new byte[]{}),3L); addConstant(StringDecoder.decode(new byte[]{}),4L);}});
	}
}
