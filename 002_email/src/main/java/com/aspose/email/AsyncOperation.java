/*
 * Runs a callback on a background worker thread and reports its progress as an IAsyncResult. Both
 * constructors wrap the callback in a work item. The work item sets the status to 3 before the
 * call and to 5 when it returns. It sets 6 on a thread abort or cancellation and 7 on any other
 * runtime exception, and it sets the completion event in every case. The operation also registers
 * with the given cancellation token, so invoking the token's callbacks runs the work item, and it
 * gives the token its completion event. Callers start it with begin and can wait with finish or
 * through the wait handle.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ag.WorkItem;
import com.aspose.email.internal.ag.WorkerThread;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncOperation implements IAsyncResult, IDisposable
{
	private Object state;
	private CancellationToken scheduler = new CancellationToken();
	private int options;
	private WorkerThread task;
	/**
	 * Starts at 2 and changes only through setStatus; reads and writes both lock statusLock, so
	 * callers of getStatus see the worker thread's updates.
	 */
	private int status = 2;
	/** 
	 Gets the Status of the asynchronous operation.
	*/
	public final int getStatus()
	{
		int result;
		synchronized (statusLock)
		{
			result = this.status;
		}
		return result;
	}
	/**
	 * Field initializers run before any constructor body, so this lock exists before the worker
	 * thread can call setStatus.
	 */
	private Object statusLock = new Object();
	final void setStatus(int value)
	{
		synchronized (statusLock)
		{
			this.status = value;
		}
	}
	/** 
	 Creates the operation.
	 @param callback Callback.
	*/
	public AsyncOperation(CancellationCallback callback)
	{
		this(callback, CancellationToken.getNone(), 0);
	}
	/** 
	 Creates the operation.
	 @param callback Callback.
	 @param parent Parent cancellation token.
	 @param options Options.
	*/
	public AsyncOperation(final CancellationCallback callback, CancellationToken parent, int options)
	{
		this.task = new WorkerThread(new WorkItem(){
				@Override
		public void execute()
			{
				try
				{
					AsyncOperation.this.setStatus(3);
					callback.invoke();
					AsyncOperation.this.setStatus(5);
				}
				catch (ThreadAbortException ex)
				{
					AsyncOperation.this.setStatus(6);
					return;
				}
				catch (OperationCanceledException ex)
				{
					AsyncOperation.this.setStatus(6);
					return;
				}
				catch (RuntimeException ex)
				{
					AsyncOperation.this.error = ex;
					AsyncOperation.this.setStatus(7);
					return;
				}
				finally
				{
					// Runs after every outcome, including the early returns above, so waiters on
					// the handle are released even when the callback fails.
					AsyncOperation.this.completedEvent.set();
				}
			}});
		this.task.setBackground(true);
		this.scheduler = parent;
		this.options = options;
		parent.register(new CancellationCallback(){
				@Override
		public void invoke()
			{
				runTask();
			}});
		parent.setCancelled(false);
		parent.setWaitHandle(this.completedEvent);
	}
	/** 
	 Creates the operation.
	 @param callback Callback.
	 @param state State.
	 @param token Cancellation token.
	 @param options Options.
	*/
	public AsyncOperation(final Callback<Object> callback, Object state, final CancellationToken token, int options)
	{
		this.task = new WorkerThread(new WorkItem(){
				@Override
		public void execute()
			{
				try
				{
					AsyncOperation.this.setStatus(3);
					callback.handle(token);
					AsyncOperation.this.setStatus(5);
				}
				catch (ThreadAbortException ex)
				{
					AsyncOperation.this.setStatus(6);
					return;
				}
				catch (OperationCanceledException ex)
				{
					AsyncOperation.this.setStatus(6);
					return;
				}
				catch (RuntimeException ex)
				{
					AsyncOperation.this.error = ex;
					AsyncOperation.this.setStatus(7);
					return;
				}
				finally
				{
					AsyncOperation.this.completedEvent.set();
				}
			}});
		this.task.setBackground(true);
		// Only this constructor stores a state object; with the other one, getAsyncState returns
		// null.
		this.state = state;
		this.scheduler = token;
		this.options = options;
		token.register(new CancellationCallback(){
				@Override
		public void invoke()
			{
				runTask();
			}});
		token.setCancelled(true);
		token.setWaitHandle(this.completedEvent);
	}
	private void runTask()
	{
			// Runs the work item on whichever thread invokes the token callback and discards any
			// Exception that run throws.
			try {this.task.run();} catch (Exception ignored) {}
	}
	/** 
	 Begins the asynchronous operation.
	*/
	public final void begin()
	{
		// Reset before starting, so the handle stays unsignalled until this run's finally block
		// sets it.
		this.completedEvent.reset();
		this.task.start();
	}

	private RuntimeException error;

	/** 
	 Disposes the operation.
	*/
	@Override
	public void dispose()
	{
		this.completedEvent.close();
		if (this.task.isAlive())
			this.task.run();
	}

	/** 
	 Finishes the asynchronous operation.
	*/
	public final void finish()
	{
		this.task.join();
	}
	private ManualResetEvent completedEvent = new ManualResetEvent(false);

	//IAsyncResult implementation.
	@Override
	public final Object getAsyncState()
	{
		return this.state;
	}
	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return this.completedEvent;
	}
	@Override
	public final boolean getCompletedSynchronously()
	{
		return false;
	}
	@Override
	public final boolean isCompleted()
	{
		// Cancelled or failed runs report false here even though their completion event has been
		// set.
		return getStatus() == 5;
	}
}
