package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;
import com.aspose.email.system.exceptions.ObjectDisposedException;

class CancellationToken
{
	/**
	 * A CancellationToken that will be "never signalled".
	 */
	private static final CancellationToken NONE = new CancellationToken();
	
	/**
	 * Returns a token that is never signalled.
	 * @return A token without a source.
	 */
	public static CancellationToken getNone()
	{
		return NONE;
	}
	
	private CancellationTokenSource source;
	
	CancellationToken(CancellationTokenSource source)
	{
		this.source = source;
	}
	
	public CancellationToken()
	{
	}
	
	/**
	 * Indicates if the cancellation request has been issued.
	 * @return Indicates if the cancellation request has been issued.
	 */
	public final boolean isCancelRequested()
	{
		return source != null && source.isCancelRequested();
	}
	
	/**
	 * Indicates if the operation has been cancelled successfully.
	 * @return Indicates if the operation has been cancelled successfully.
	 */
	public final boolean isCancelled()
	{
		return source !=null && source.isCancelled();
	}
	
	/**
	 * Indicates if the token can be cancelled: it has a source.
	 * @return True when the token has a source.
	 */
	final boolean canBeCanceled()
	{
		return source != null;
	}
	
	final void setCancelled(boolean value)
	{
		if(source != null)
			source.setCancelled(value);
	}
	
	final void setWaitHandle(WaitHandle value)
	{
		if(source != null)
			source.setWaitHandle(value);
	}
	
	final void register(CancellationCallback callback)
	{
		if(source == null)
			return;
		
		if(source.isDisposed())
			throw new ObjectDisposedException("Cancellation token source is disposed");
		
		if(callback == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		source.setCallback(callback);		
	}	
}
