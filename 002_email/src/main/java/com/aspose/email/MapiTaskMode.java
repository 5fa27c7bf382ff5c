package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 The mode a task is in.
	*/
public final class MapiTaskMode extends Enum
{
	/** 
	 The task doesn't have a state, or the request is no longer pending.
	*/
	public final static int NotAssigned = 0;

	/** 
	 The assigner of the task has not received a response from a task request.
	*/
	public final static int RequestEmbedded = 1;

	/** 
	 The task request has been accepted.
	*/
	public final static int Accepted = 2;

	/** 
	 The task request has been rejected.
	*/
	public final static int Rejected = 3;

	/** 
	 The task has been updated.
	*/
	public final static int UpdateEmbedded = 4;

	/** 
	 The task has been assigned.
	*/
	public final static int Assigned = 5;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0L); addConstant(StringDecoder.decode(new byte[]{}),1L); addConstant(StringDecoder.decode(new byte[]{}),2L); addConstant(StringDecoder.decode(new byte[]{}),3L); addConstant(StringDecoder.decode(new byte[]{}),4L); addConstant(StringDecoder.decode(new byte[]{}),5L);}});
	}
}
