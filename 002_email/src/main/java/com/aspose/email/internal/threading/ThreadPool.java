/*
 * Hands all queued work to one shared cached executor whose threads are daemons, so pending work
 * never keeps the JVM running. Each queue method wraps its callback in a Runnable and returns at
 * once, and the work runs later on a pool thread.
 */
package com.aspose.email.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.aspose.email.internal.ag.WorkItem;

/**
 * Runs queued work on shared daemon threads (the .NET ThreadPool).
 */
public final class ThreadPool
{
	/**
	 * A cached pool starts a thread when none is idle and reuses idle ones, so the number of
	 * threads has no fixed limit.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory()
	{
		public Thread newThread(Runnable r)
		{
			Thread t = new Thread(r, "email-pool");
			t.setDaemon(true);
			return t;
		}
	});

	private ThreadPool()
	{
	}

	static void run(Runnable work)
	{
		POOL.execute(work);
	}

	public static boolean queueUserWorkItem(final WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean queueUserWorkItem(final WaitCallback callback, final Object state)
	{
		POOL.execute(new Runnable()
		{
			public void run()
			{
				callback.perform(state);
			}
		});
		// Always true; an exception thrown by the callback stays on the pool thread and never
		// reaches this caller.
		return true;
	}

	public static boolean queueWorkItem(WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean queueWorkItem(WaitCallback callback, Object state)
	{
		return queueUserWorkItem(callback, state);
	}

	public static boolean run(WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean enqueue(final WorkItem item)
	{
		POOL.execute(new Runnable()
		{
			public void run()
			{
				item.perform(null);
			}
		});
		return true;
	}
}
