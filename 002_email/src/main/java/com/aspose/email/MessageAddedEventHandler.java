package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;

/** 
 The messages added event handler.
 
*/
public abstract class MessageAddedEventHandler extends com.aspose.email.system.MulticastDelegate
{
	/** 
	 Handles a message added event.
	 
	 @param sender The sender.
	 @param e The message added event arguments instance containing the event data.
	*/
	public abstract void invoke(Object sender, MessageAddedEventArgs e);
        
        
    public final com.aspose.email.system.IAsyncResult beginInvoke(final Object sender, final MessageAddedEventArgs e, com.aspose.email.system.AsyncCallback callback, Object state)
	{
		return AsyncExecutor.begin(new AsyncInvocation(this, callback, state) {
			@Override
			public void execute() {
				MessageAddedEventHandler.this.invoke(sender, e);
			}
		});
	}


	public final void endInvoke(com.aspose.email.system.IAsyncResult result)
	{
		AsyncExecutor.end(this, result);
	}
}
