package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 Enumerates whether a task request is accepted, rejected, or hasn't been actioned.
	*/
public final class MapiTaskAcceptanceState extends Enum
{
	/** 
	 Task responsibility has not been accepted or rejected.
	*/
	public final static int NotAssigned = 0;

	/** 
	 The task has not been assigned.
	*/
	public final static int Unknown = 1;

	/** 
	 The assignment of responsibility has been accepted.
	*/
	public final static int Accepted = 2;

	/** 
	 The assignment of responsibility has been rejected.
	*/
	public final static int Rejected = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0L); addConstant(StringDecoder.decode(new byte[]{}),1L); addConstant(StringDecoder.decode(new byte[]{}),2L); addConstant(StringDecoder.decode(new byte[]{}),3L);}});
	}
}
