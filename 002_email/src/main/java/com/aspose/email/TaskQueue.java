/*
 * Runs ImapSession items one at a time on a single background worker that the constructor starts.
 * Items carrying a synchronous context run at once on the caller's thread instead. enqueue adds an
 * item to the pending list and sets a ManualResetEvent. processQueue takes items from the head,
 * runs them, records cancellation, timeout or error, and hands any callback to the thread pool.
 * queueLock guards the list, currentLock the running item, and stateLock the disposed flag.
 * dispose sets the flag, wakes the worker so its loop can exit, and cancels what is left.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class TaskQueue implements IDisposable
{
	private final Object queueLock = new Object();
	private final List<ImapSession> pending;
	private final AsyncOperation worker;

	private volatile boolean disposed;
	private final Object stateLock = new Object();
	
	public final boolean isDisposed()
	{
		synchronized (stateLock)
		{
			return disposed;
		}
	}
	public final void setDisposed(boolean value)
	{
		synchronized (stateLock)
		{
			disposed = value;
		}
	}

	/**
	 * The owning session, which the worker disposes when an item's run ends in a thread abort or a
	 * timeout.
	 */
	private final ClientSession owner;
	
	public final ClientSession getOwner()
	{
		return owner;
	}
	
	private final ManualResetEvent signal;
	
	public TaskQueue(ClientSession obj)
	{
		pending = new List<ImapSession>();
		signal = new ManualResetEvent(false);
		currentLock = new Object();
		this.worker = new AsyncOperation(new CancellationCallback()
		{
			@Override
			public void invoke()
			{
				processQueue();
			}
		});
		
		// Explicitly start processor thread
		this.worker.begin();
		this.owner = obj;
	}

	private ImapSession current;
	private final Object currentLock;

	private ImapSession getCurrent()
	{
		synchronized (currentLock)
		{
			return current;
		}
	}
	private void setCurrent(ImapSession value)
	{
		synchronized (currentLock)
		{
			current = value;
		}
	}

	public final ImapSession enqueue(ImapSession item)
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		
		// Items with a synchronous context run immediately on the caller's thread
		if (item.getSyncContext() != null)
		{
			// checkState runs before and after execute, and finish runs in every case. An
			// exception from any of them propagates to the caller instead of being stored on the
			// item.
			try
			{
				item.checkState();
				item.execute();
				item.checkState();
				return item;
			}
			finally
			{
				item.finish();
			}
		}
		
		synchronized (queueLock)
		{
			// Duplicates are found by indexOf, so queuing an item that is still pending throws. An
			// item the worker has already taken is out of the list and can be queued again.
			if (pending.indexOf(item) > -1)
			{
				throw new AsposeException("An item is already exists in the collection.");
			}
			else
			{
				pending.addItem(item);
			}
		}
		
		// The event is set after the lock is released. The worker resets it only under queueLock
		// after seeing an empty list, so this signal is never lost.
		signal.set();
		return item;
	}

	/**
	 * Removes an item and settles its outcome unless it already has an error, a timeout or a
	 * cancellation. An exception is stored on the item, which is also marked timed out for
	 * TimeoutException, or canceled for the cancellation, thread-abort and interrupt types.
	 * Without an exception the item is marked canceled. finish runs for every non-null item.
	 */
	public final void finishItem(ImapSession item, RuntimeException ex)
	{
		if (item == null)
		{
			return;
		}
		synchronized (queueLock)
		{
			pending.removeItem(item);
			// Cleared under queueLock, the same lock the worker holds when it sets the current
			// item, so the two steps cannot interleave.
			if (item == getCurrent())
			{
				setCurrent(null);
			}
		}

		if (item.getErrorInfo() == null && !item.isTimedOut() && !item.isCanceled())
		{
			if (ex != null)
			{
				Throwable tmp = ex;
				while(tmp.getCause() != null)
				{
					tmp = tmp.getCause();
				}
				
				item.setError(ex);
				if (TypeConverter.is(ex, TimeoutException.class))
				{
					item.setTimedOut(true);
				}
				else if (TypeConverter.is(ex, OperationCanceledException.class))
				{
					item.setCanceled(true);
				}
				else if (TypeConverter.is(ex, ThreadAbortException.class))
				{
					item.setCanceled(true);
				}
				else if (TypeConverter.is(ex, InterruptedException.class))
				{
					item.setCanceled(true);
				}
			}
			else
			{
				item.setCanceled(true);
			}
		}
		
		item.finish();
	}

	/**
	 * Pending items are marked canceled, finished and removed under queueLock. The running item is
	 * then asked to cancel outside that lock.
	 */
	public final void cancelAll()
	{
		synchronized (queueLock)
		{
			for(ImapSession session : pending)
			{
				session.setCanceled(true);
				session.finish();
			}
			pending.clear();
		}

		ImapSession item = getCurrent();
		setCurrent(null);
		if (item != null)
		{
			item.cancel();
		}
	}

	private void processQueue()
	{
		while (!isDisposed())
		{
	        // Each pass clears the current item so that an item that has ended is not reported as
	        // running while the next one is chosen.
	        setCurrent(null);
	        // A one-element array lets the anonymous callback below reach the item, since an inner
	        // class may capture only effectively final locals.
	        final ImapSession[] holder = new ImapSession[1];
	        holder[0] = null;
	        synchronized (queueLock)
	        {
	            if (pending.size() > 0)
	            {
	                holder[0] = pending.get_Item(0);
	                setCurrent(holder[0]);
	                pending.removeAt(0);
	            }
	            else
	            {
	                // Reset happens inside the lock right after seeing an empty list. An enqueue
	                // that adds later sets the event again, so waitOne returns.
	                signal.reset();
	            }
	        }
	
	        if (holder[0] == null)
	        {
	            this.signal.waitOne();
	            continue;
			}
	        
	        // Items canceled or timed out while waiting, for instance by finishItem, are skipped
	        // without running. Once disposed, nothing more runs.
	        if (isDisposed() || holder[0].isCanceled() || holder[0].isTimedOut())
	        {
	        	continue;
	        }

	        try 
	        {
	        	holder[0].execute();
	        }
	        catch(ThreadAbortException ex)
	        {
	        	holder[0].setCanceled(true);
	        	// Try to destroy the session immediately
	        	getOwner().dispose();
	        }
	        catch(TimeoutException ex)
	        {
	        	holder[0].setTimedOut(true);
	        	// Try to destroy the session immediately
	        	getOwner().dispose();
			}
	        catch (OperationCanceledException ex)
	        {
	        	// Only the current operation is cancelled
	        	holder[0].setCanceled(true);
	        }
			catch (RuntimeException ex)
	        {
	        	// Any other runtime failure is stored on the item, and the loop goes on with the
	        	// next one.
	        	holder[0].setError(ex);

				Throwable tmp = ex;
				while(tmp.getCause() != null)
				{
					tmp = tmp.getCause();
				}
	        }
	        finally
	        {
	        	// The callback gets the item after its outcome is recorded. It runs on a pool
	        	// thread so the worker is not blocked, and any runtime exception it throws is
	        	// discarded.
	        	if (holder[0].getCallback() != null)
	        	{
		        	// Notify user code on a pool thread
	        		ThreadPool.queueWorkItem(new WaitCallback()
	        		{
						@Override
						public void invoke(Object arg0)
						{
				        	try
				        	{
								holder[0].getCallback().invoke(holder[0]);
				        	}
				        	catch (RuntimeException t) {}
						}
	        		});
	        	}
	        	// finish runs for every item that reached execute, whatever the outcome.
	        	holder[0].finish();
	        }
        }
	}
	
	@Override
	public void dispose()
	{
		// The flag is set before the worker is woken, so the woken loop sees it and exits instead
		// of waiting again.
		setDisposed(true);
		signal.set();
		signal.close();
		cancelAll();
	}	
}
