package com.aspose.email.internal.ag;

/**
 * A thread that runs a {@link WorkItem} (the .NET Thread).
 */
public class WorkerThread
{
	private final WorkItem work;
	private final Thread thread;

	public WorkerThread(final WorkItem work)
	{
		this.work = work;
		this.thread = new Thread(new Runnable()
		{
			public void run()
			{
				work.perform(null);
			}
		});
	}

	public void start()
	{
		thread.start();
	}

	/** Runs the work on the calling thread. */
	public void run()
	{
		work.perform(null);
	}

	public void setBackground(boolean value)
	{
		thread.setDaemon(value);
	}

	public boolean isAlive()
	{
		return thread.isAlive();
	}

	public void join()
	{
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** Waits at most millis ms; true when the thread has ended. */
	public boolean join(int millis)
	{
		try
		{
			thread.join(Math.max(millis, 1));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		return !thread.isAlive();
	}

	/** Asks the thread to stop by interrupting it. */
	public void abort()
	{
		thread.interrupt();
	}
}
