/*
 * Abstract delegate for domain validation callbacks. Subclasses implement invoke. beginInvoke
 * wraps that call in an AsyncInvocation run by AsyncExecutor, together with the caller's callback
 * and state. endInvoke passes the returned IAsyncResult back to AsyncExecutor to complete the
 * call.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Handles a domain validating event.
 */
public abstract class DomainValidatingEventHandler extends MulticastDelegate

{
	public abstract void invoke(Object sender, DomainValidatingEventArgs e);
	public final IAsyncResult beginInvoke(final Object sender, final DomainValidatingEventArgs e, AsyncCallback callback, Object state) 
	{
		return AsyncExecutor.begin(new AsyncInvocation(this, callback, state)
		{
			@Override
			public void run()
			{
				DomainValidatingEventHandler.this.invoke(sender, e);
			}
		});		
	}	
	public final void endInvoke(IAsyncResult result)
	{
		AsyncExecutor.end(this, result);
	}	
}
