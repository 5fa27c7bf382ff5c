package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate {
    public abstract boolean invoke(String url);

    public final IAsyncResult beginInvoke(final String redirectionUrl, final AsyncCallback callback,
                                          final Object state) {
        return com.aspose.email.internal.ev.AsyncExecutor.execute(new com.aspose.email.internal.ev.AsyncInvocation(this, callback, state) {
            @Override
            public void run() {
                AutodiscoverRedirectionUrlValidationCallback.this.pushResult(
                        AutodiscoverRedirectionUrlValidationCallback.this.invoke(redirectionUrl));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult result) {
        com.aspose.email.internal.ev.AsyncExecutor.complete(this, result);
        return com.aspose.email.internal.ht.TypeConverter.convert(peekResult(), boolean.class).booleanValue();
    }
}
