/*
 * Callback that answers yes or no for a redirection URL, with synchronous and asynchronous ways to
 * call it. beginInvoke must come before endInvoke for the same result.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate {
    public abstract boolean invoke(String url);

    public final IAsyncResult beginInvoke(final String redirectionUrl, final AsyncCallback callback,
                                          final Object state) {
        // The run calls invoke on the executor and stores the boolean with pushResult for
        // endInvoke to pick up.
        return com.aspose.email.internal.threading.AsyncExecutor.execute(new com.aspose.email.internal.threading.AsyncInvocation(this, callback, state) {
            @Override
            public void run() {
                AutodiscoverRedirectionUrlValidationCallback.this.pushResult(
                        AutodiscoverRedirectionUrlValidationCallback.this.invoke(redirectionUrl));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult result) {
        com.aspose.email.internal.threading.AsyncExecutor.complete(this, result);
        // Reads the value pushed by the run and converts it back to a primitive boolean.
        return com.aspose.email.internal.types.TypeConverter.convert(peekResult(), boolean.class).booleanValue();
    }
}
