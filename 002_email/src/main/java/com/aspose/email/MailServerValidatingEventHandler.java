/*
 * Lets subclasses react to mail server validation events through invoke, or run that same invoke
 * asynchronously: beginInvoke hands it to AsyncExecutor and returns a handle, which endInvoke then
 * passes back to AsyncExecutor to finish the call.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailServerValidatingEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, MailServerValidatingEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final MailServerValidatingEventArgs e, AsyncCallback callback, Object object)
    {
        return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, object)
                              {
                                  @Override
                                  public void execute()
                                  {
                                      // Qualified this reaches the enclosing handler, and sender
                                      // and e are final captures, so the deferred call sees the
                                      // arguments given to beginInvoke.
                                      MailServerValidatingEventHandler.this.invoke(sender, e);
                                  }
                              });
    }

    public final void endInvoke(IAsyncResult result)
    {
        AsyncExecutor.endInvoke(this, result);
    }
}
