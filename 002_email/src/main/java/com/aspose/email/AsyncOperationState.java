package com.aspose.email;

/**
 * The state passed with an asynchronous write: the writer that started it, and the outcome once the write
 * has ended (completed, or failed with an error).
 */
class AsyncOperationState
{
	private final Object owner;
	private boolean completed;
	private RuntimeException error;

	AsyncOperationState(Object owner)
	{
		this.owner = owner;
	}

	final Object getOwner()
	{
		return owner;
	}

	final synchronized void complete()
	{
		completed = true;
		notifyAll();
	}

	final synchronized void completeWithError(RuntimeException ex)
	{
		error = ex;
		complete();
	}
}
