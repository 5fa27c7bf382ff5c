package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Traversal exceptions callback handler
 **/
public abstract class TraversalExceptionsCallback extends MulticastDelegate
{
	/**
	 * Called when a traversal exception occurs
	 * @param traversalAsposeException Aspose recoverable exception which kind defines stage when traversal failed
	 * @param source Optional information about source object that caused fail
	 **/
	public abstract void invoke(TraversalAsposeException traversalAsposeException, String source);

	public final IAsyncResult beginInvoke(final TraversalAsposeException exception, final String itemId, AsyncCallback callback, Object state)
	{
		return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute()
            {
                TraversalExceptionsCallback.this.invoke(exception, itemId);
            }});
	}
	
	public final void endInvoke(IAsyncResult result)
	{
		AsyncExecutor.endInvoke(this, result);
	}
}
