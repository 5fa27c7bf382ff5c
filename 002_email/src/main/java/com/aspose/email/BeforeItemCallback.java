/*
 * Callback type that runs before each item, with helpers to call it asynchronously. beginInvoke
 * wraps invoke in an AsyncInvocation, hands it to AsyncExecutor and returns an IAsyncResult.
 * endInvoke passes that result back to the executor together with this delegate.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Delegate class for event to be raised before item processed
 */
public abstract class BeforeItemCallback extends MulticastDelegate {
    /**
     * Execute action before each item creation
     */
    public abstract void invoke(ItemCallbackArgs itemCallbackArgs);

    public final IAsyncResult beginInvoke(final ItemCallbackArgs itemCallbackArgs, AsyncCallback callback, Object object) {
        // The argument is final, so the anonymous invocation can use it when it runs later.
        return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, object) {
            @Override
            public void execute() {
                BeforeItemCallback.this.invoke(itemCallbackArgs);
            }
        });

    }

    /**
     * Takes the IAsyncResult returned by beginInvoke on this same delegate.
     */
    public final void endInvoke(IAsyncResult iAsyncResult) {
        AsyncExecutor.endInvoke(this, iAsyncResult);

    }
}
