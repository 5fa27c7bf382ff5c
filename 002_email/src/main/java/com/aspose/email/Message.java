package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

/**
 A request that a client session processes: a command sent to the server or an operation run on the
 session's queue. It records how it ended (done, failed, cancelled, timed out) and signals its end.
*/
abstract class Message
{
	private final Object stateLock = new Object();

	private final ManualResetEvent doneEvent = new ManualResetEvent(false);

	private volatile boolean completed;

	private volatile boolean canceled;

	private volatile boolean timedOut;

	private volatile RuntimeException error;

	/**
	 Gets the error the request ended with, or null.
	*/
	public final RuntimeException getErrorInfo()
	{
		return error;
	}

	/**
	 Sets the error the request ended with.
	*/
	public final void setError(RuntimeException value)
	{
		error = value;
	}

	/**
	 Gets whether the request was cancelled.
	*/
	public final boolean isCanceled()
	{
		return canceled;
	}

	/**
	 Sets whether the request was cancelled.
	*/
	public final void setCanceled(boolean value)
	{
		canceled = value;
	}

	/**
	 Gets whether the request ran out of time.
	*/
	public final boolean isTimedOut()
	{
		return timedOut;
	}

	/**
	 Sets whether the request ran out of time.
	*/
	public final void setTimedOut(boolean value)
	{
		timedOut = value;
	}

	/**
	 Gets whether the request has ended.
	*/
	public boolean isCompleted()
	{
		return completed;
	}

	/**
	 Marks the request as ended (or not) and signals (or resets) its end.
	*/
	public void setCompleted(boolean value)
	{
		synchronized (stateLock)
		{
			completed = value;
			if (value)
			{
				doneEvent.set();
			}
			else
			{
				doneEvent.reset();
			}
		}
	}

	/**
	 Gets the handle that is signalled when the request ends.
	*/
	protected final ManualResetEvent getDoneEvent()
	{
		return doneEvent;
	}

	/**
	 Gets the time-out of the request in milliseconds.
	*/
	public abstract int getTimeout();

	/**
	 Waits until the request ends or its time-out passes.
	*/
	public final void waitForCompletion()
	{
		int timeout = getTimeout();
		boolean signalled = timeout > 0 ? doneEvent.waitOne(timeout) : doneEvent.waitOne();
		if (!signalled)
		{
			setTimedOut(true);
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", toString(), timeout);
		}
	}

	/**
	 Throws what ended the request other than success: its error, a cancellation or a time-out.
	*/
	public final void checkAborted()
	{
		if (error != null)
		{
			throw error;
		}

		if (timedOut)
		{
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", toString(), getTimeout());
		}

		if (canceled)
		{
			throw new OperationCanceledException();
		}
	}
}
