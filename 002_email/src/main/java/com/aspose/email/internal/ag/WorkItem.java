package com.aspose.email.internal.ag;

/**
 * Work run by a {@link WorkerThread} or queued on the thread pool. A subclass overrides one of the hooks
 * invoke(), execute() or run(Object); they are each called once and the ones not overridden do nothing.
 */
public abstract class WorkItem
{
	public void invoke()
	{
	}

	public void execute()
	{
	}

	public void run(Object state)
	{
	}

	public final void perform(Object state)
	{
		invoke();
		execute();
		run(state);
	}
}
