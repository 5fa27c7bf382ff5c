package com.aspose.email.internal.threading;

/**
 * Work queued on the {@link ThreadPool} with a state object. A subclass overrides one of the hooks
 * invoke, run or execute; the pool calls each once and the ones not overridden do nothing.
 */
public abstract class WaitCallback
{
	public void invoke(Object state)
	{
	}

	public void run(Object state)
	{
	}

	public void execute(Object state)
	{
	}

	final void perform(Object state)
	{
		invoke(state);
		run(state);
		execute(state);
	}
}
