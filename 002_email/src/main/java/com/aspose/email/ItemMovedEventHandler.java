/*
 * Delegate type for item-moved events: subclasses supply invoke, and beginInvoke and endInvoke run
 * that same invoke asynchronously through AsyncExecutor. beginInvoke wraps the call in an
 * AsyncInvocation carrying this handler, the callback and the caller's state object, and endInvoke
 * hands the returned IAsyncResult back to AsyncExecutor.end on the same handler.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class ItemMovedEventHandler 
	extends MulticastDelegate
{
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final ItemMovedEventArgs e, AsyncCallback callback, Object state)
    {
            // sender and e are final so that the anonymous run() can capture them and pass them
            // unchanged to invoke when it executes.
            return AsyncExecutor.begin(new AsyncInvocation(this, callback, state)
                    {
                        @Override
                        public void run() 
                        { 
                            ItemMovedEventHandler.this.invoke(sender, e);
                        }
                    });
    }
    
    public final void endInvoke(IAsyncResult async)
    {
        AsyncExecutor.end(this, async);
    }

}
