package com.aspose.email.system;

/**
 * Called when an asynchronous operation completes.
 */
public abstract class AsyncCallback extends MulticastDelegate {

	public abstract void invoke(IAsyncResult ar);
}
