package com.aspose.email.system;

import com.aspose.email.system.threading.WaitHandle;

/**
 * The state of an asynchronous operation.
 */
public interface IAsyncResult {
	Object getAsyncState();

	WaitHandle getAsyncWaitHandle();

	boolean getCompletedSynchronously();

	boolean isCompleted();
}
