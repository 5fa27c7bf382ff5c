package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.WaitHandle;

/**
 * A wait handle that stays set until it is reset (the .NET ManualResetEvent).
 */
public class ManualResetEvent extends WaitHandle
{
	public ManualResetEvent(boolean initialState)
	{
		super(initialState, false);
	}
}
