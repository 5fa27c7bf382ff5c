package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 Represents the method that will handle the process, that is running on receiving new messages or deleting existing messages in a target IMAP folder.
 This event is connected with the ImapMonitor.
*/
public abstract class ImapMonitoringEventHandler extends MulticastDelegate
{
	/** 
	 Handles new or deleted messages in a monitored IMAP folder.
	 
	 @param sender Sender object
	 @param e Monitoring event arguments.*/
	public abstract void invoke(Object sender, ImapMonitoringEventArgs e);

	/** 
	 Starts the handler asynchronously.
	 
	 @param sender Sender object
	 @param e Monitoring event arguments
	 @param callback Callback to call on completion
	 @param state State object containing information to be used by a callback method.
	 @return The asynchronous operation result.*/
	public final IAsyncResult beginInvoke(final Object sender, final ImapMonitoringEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute()
            {
                ImapMonitoringEventHandler.this.invoke(sender, e);
            }
        });
	}

	/** 
	 Waits for the asynchronous call started by {@link #beginInvoke} to complete.
	 
	 @param state The asynchronous operation result.
	*/
	public final void endInvoke(IAsyncResult state)
	{
		AsyncExecutor.endInvoke(this, state);
	}

}
