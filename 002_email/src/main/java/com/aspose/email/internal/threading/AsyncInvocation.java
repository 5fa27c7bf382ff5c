package com.aspose.email.internal.threading;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * One asynchronous call of a delegate (the .NET delegate BeginInvoke): the result handle of the call.
 * A subclass overrides one of the hooks run(), invoke() or execute() with the call itself;
 * {@link AsyncExecutor} runs each once, and the ones not overridden do nothing.
 */
public abstract class AsyncInvocation implements IAsyncResult
{
	private final Object target;
	private final AsyncCallback callback;
	private final Object state;
	private final ManualResetEvent done = new ManualResetEvent(false);
	private volatile boolean completed;
	private volatile Throwable error;

	protected AsyncInvocation(Object target, AsyncCallback callback, Object state)
	{
		this.target = target;
		this.callback = callback;
		this.state = state;
	}

	public void run()
	{
	}

	public void invoke()
	{
	}

	public void execute()
	{
	}

	final void perform()
	{
		try
		{
			run();
			invoke();
			execute();
		}
		catch (Throwable t)
		{
			error = t;
		}
		finally
		{
			completed = true;
			done.set();
			if (callback != null)
			{
				callback.invoke(this);
			}
		}
	}

	final Object getTarget()
	{
		return target;
	}

	/** The delegate this call runs. */
	public Object getAsyncDelegate()
	{
		return target;
	}

	final Throwable getError()
	{
		return error;
	}

	public Object getAsyncState()
	{
		return state;
	}

	public WaitHandle getAsyncWaitHandle()
	{
		return done;
	}

	public boolean getCompletedSynchronously()
	{
		return false;
	}

	public boolean isCompleted()
	{
		return completed;
	}
}
