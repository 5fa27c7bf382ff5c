package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 Flags that define the task state.
	*/
public final class MapiTaskFlags extends Enum
{
	/** 
	 The task is complete.
	*/
	public final static int Complete = 0x0001;

	/** 
	 The requested task has been accepted.
	*/
	public final static int Accepted = 0x0002;

	/** 
	 The task has been updated.
	*/
	public final static int Updates = 0x0004;

	/** 
	 This is a recurring task.
	*/
	public final static int Recurring = 0x0008;

	/** 
	 Copy the value of PidLidTaskState into a status response when sending a response.
	*/
	public final static int StatusOnComplete = 0x0010;

	/** 
	 This is an obsolete task in a recurring series.
	*/
	public final static int DeadOccurrence = 0x0020;

	/** 
	 Set the reminder to the due date, rather than from task creation.
	*/
	public final static int ResetReminder = 0x0040;

	static
	{
		Enum.register(new Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0x0001L); addConstant(StringDecoder.decode(new byte[]{}),0x0002L); addConstant(StringDecoder.decode(new byte[]{}),0x0004L); addConstant(StringDecoder.decode(new byte[]{}),0x0008L); addConstant(StringDecoder.decode(new byte[]{}),0x0010L); addConstant(StringDecoder.decode(new byte[]{}),0x0020L); addConstant(StringDecoder.decode(new byte[]{}),0x0040L);}});
	}
}
