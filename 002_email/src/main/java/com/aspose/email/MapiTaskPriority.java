package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the priority levels of a Task.
*/
public final class MapiTaskPriority extends Enum
{
	private MapiTaskPriority()
    {
    }
    
	/** 
	 A low priority level.
	*/
	public final static int Low = -1;

	/** 
	 A normal priority level.
	*/
	public final static int Normal = 0;

	/** 
	 A high priority level.
	*/
	public final static int High = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskPriority.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),-1L); addConstant(StringDecoder.decode(new byte[]{}),0L); addConstant(StringDecoder.decode(new byte[]{}),1L);}});
	}
}
