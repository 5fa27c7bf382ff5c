package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.MulticastDelegate;

/**
 Represents the method that handles the event raised when the time allotted for a conversion has run out.
*/
public abstract class TimeoutReachedHandler
	extends MulticastDelegate
{
	/**
	 Handles the event.
	 @param sender The object being converted when the time ran out.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, EventArgs e);
}
