package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 Represents the method that will handle an error that occurs while an IMAP folder is monitored.
 This event is connected with the ImapMonitor.
*/
public abstract class ImapMonitoringErrorEventHandler extends MulticastDelegate
{
	/** 
	 Handles a monitoring error.
	 
	 @param sender Sender object
	 @param e Monitoring error event arguments.*/
	public abstract void invoke(Object sender, ImapMonitoringErrorEventArgs e);

	/** 
	 Starts the handler asynchronously.
	 
	 @param sender Sender object
	 @param e Monitoring error event arguments
	 @param callback Callback to call on completion
	 @param state State object containing information to be used by a callback method.
	 @return The asynchronous operation result.*/
	public final IAsyncResult beginInvoke(final Object sender, final ImapMonitoringErrorEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute()
            {
                ImapMonitoringErrorEventHandler.this.invoke(sender, e);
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
