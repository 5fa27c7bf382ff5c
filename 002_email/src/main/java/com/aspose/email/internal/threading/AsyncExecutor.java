package com.aspose.email.internal.threading;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Starts {@link AsyncInvocation}s on the thread pool and waits for their end (the .NET BeginInvoke and
 * EndInvoke). Ending a call rethrows what the call threw.
 */
public final class AsyncExecutor
{
	private AsyncExecutor()
	{
	}

	public static IAsyncResult begin(final AsyncInvocation invocation)
	{
		ThreadPool.run(new Runnable()
		{
			public void run()
			{
				invocation.perform();
			}
		});
		return invocation;
	}

	public static IAsyncResult beginInvoke(AsyncInvocation invocation)
	{
		return begin(invocation);
	}

	public static IAsyncResult execute(AsyncInvocation invocation)
	{
		return begin(invocation);
	}

	public static IAsyncResult run(AsyncInvocation invocation)
	{
		return begin(invocation);
	}

	/**
	 * Waits until the call of target that result stands for has ended; rethrows its exception.
	 */
	public static void end(Object target, IAsyncResult result)
	{
		if (!(result instanceof AsyncInvocation) || ((AsyncInvocation)result).getTarget() != target)
		{
			throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.", "result");
		}
		AsyncInvocation invocation = (AsyncInvocation)result;
		invocation.getAsyncWaitHandle().waitOne();
		Throwable error = invocation.getError();
		if (error instanceof RuntimeException)
		{
			throw (RuntimeException)error;
		}
		if (error instanceof Error)
		{
			throw (Error)error;
		}
		if (error != null)
		{
			throw new RuntimeException(error);
		}
	}

	public static void endInvoke(Object target, IAsyncResult result)
	{
		end(target, result);
	}

	public static void complete(Object target, IAsyncResult result)
	{
		end(target, result);
	}

	public static void finish(Object target, IAsyncResult result)
	{
		end(target, result);
	}
}
