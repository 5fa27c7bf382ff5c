package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines options for appending or removing of the tasks from ICS or CSV container
 **/
public final class UpdateTaskOptions extends Enum
{
	/**
	 * No special options for updating of the tasks container.
	 **/
	public static final int None = 0;
	/**
	 * Force fully rewrite of the ICS container using provided task list.
	 **/
	public static final int ForceRewrite = 1;
	
	static
	{
		register(new FlaggedEnum(UpdateTaskOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0);
				addConstant(StringDecoder.decode(new byte[]{}), 1);
			}
        });    
	}
	
	private UpdateTaskOptions() { }
}
