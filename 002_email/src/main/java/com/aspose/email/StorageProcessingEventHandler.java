package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the StorageProcessing event of a PersonalStorage.
 */
public abstract class StorageProcessingEventHandler
	extends MulticastDelegate
{
	public abstract void invoke(Object sender, StorageProcessingEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final StorageProcessingEventArgs e, AsyncCallback callback, Object state)
    {
            return AsyncExecutor.begin(new AsyncInvocation(this, callback, state)
                    {
                        @Override
                        public void run() 
                        { 
                            StorageProcessingEventHandler.this.invoke(sender, e);
                        }
                    });
    }
    
    public final void endInvoke(IAsyncResult async)
    {
        AsyncExecutor.end(this, async);
    }
}
