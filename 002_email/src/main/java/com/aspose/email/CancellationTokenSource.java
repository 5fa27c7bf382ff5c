package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

/**
 * Represents a token source that can be used to notify cancelation. 
 * Use {@link #getToken()} to allow tasks to subscribe for cancelation notifications.
 */
final class CancellationTokenSource implements IDisposable
{
	private final CancellationToken token;
	
	private final Object requestLock = new Object();
	private boolean cancelRequested;
	
	private final Object cancelledLock = new Object();
	private boolean cancelled;
	
	private boolean disposed;
	
	private final Object waitHandleLock = new Object();
	private WaitHandle waitHandle;
	
	private final Object callbackLock = new Object();
	private CancellationCallback callback;
	
	/**
	 * Initializes a new instance of the <see cref="CancellationTokenSource"/> class.
	 */
	public CancellationTokenSource()
	{
		this.token = new CancellationToken(this);
	}
	
	void setCallback(CancellationCallback value)
	{
		synchronized(callbackLock)
		{
			callback = value;
		}
	}
	
	private void invokeCallback()
	{
		synchronized(callbackLock)
		{
			if(callback != null)
				callback.invoke();
		}
	}
	
	/**
	 * Indicates if the CancelRequested flag has been set.
	 * 
	 * @return Indicates if the CancelRequested flag has been set.
	 */
	public final boolean isCancelRequested()
	{
		synchronized(requestLock)
		{
			return this.cancelRequested;
		}
	}
	
	/**
	 * @param value Sets or resets the CancelRequested flag, 
	 * thereby notifying any threads that they should exit as soon as possible
	 */
	public final void setCancelRequested(boolean value)
	{
		synchronized(requestLock)
		{
			this.cancelRequested = value;
		}
	}
	
	/**
	 * Indicates if operation has been cancelled successfully.
	 * @return Indicates if operation has been cancelled successfully.
	 */
	public final boolean isCancelled()
	{
		synchronized(cancelledLock)
		{
			return this.cancelled;
		}
	}
	
	/**
	 * Sets indicator to the cancelled state.
	 * @param value Indicator value.
	 */
	final void setCancelled(boolean value)
	{
		synchronized(cancelledLock)
		{
			cancelled = value;
		}
	}
	
	final void setWaitHandle(WaitHandle value)
	{
		synchronized(waitHandleLock)
		{
			waitHandle = value;
		}
	}	
	
	/**
	 * The CancellationToken associated with this CancellationTokenSource.
	 * @return The CancellationToken associated with this CancellationTokenSource.
	 */
	public final CancellationToken getToken()
	{
		return token;
	}
	
	/**
	 * Communicates a request for cancellation.
	 */
	public final void cancel()
	{
		if(isCancelRequested())
			return;
		
		setCancelRequested(true);
		
		invokeCallback();
	}
	
	/**
	 * Indicates if the CancellationTokenSource is disposed.
	 */
	final boolean isDisposed()
	{
		return disposed;
	}
	
	/**
	 * Requests cancellation and marks this source as disposed.
	 */
	@Override
	public final void dispose()
	{
		cancel();
		
		disposed = true;
	}
}
