/*
 * Holds the shared SMTP settings used by sessions and handlers, each field guarded by its own lock
 * so threads can read and write one value without blocking the others. createConnection uses the
 * mode to pick which handler class is built. Mail-sent and mail-failed events go to a one-thread
 * executor, so they run off the caller's thread in the order they were raised.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpConnectionPool extends ConnectionPool

{
	/**
	 * Built once in the constructor; getHelloName returns it whenever no hello name is set or the
	 * set one is empty.
	 */
	private final String defaultHelo;
	private String helloName;
	private final Object helloLock = new Object();

	private int mode = 0;
	private final Object modeLock = new Object();

	private String hostName2;
	private final Object hostName2Lock = new Object();

	private String userName;
	private final Object userNameLock = new Object();

	private boolean connected;
	private final Object connectedLock = new Object();

	private boolean authenticated;
	private final Object authenticatedLock = new Object();

	private IAsyncResult asyncResult;
	private final Object asyncResultLock = new Object();

	private final Object failedHandlerLock = new Object();
	private final Object messageSentLock = new Object();

	/**
	 * Read as a bit mask: supportsMechanism ANDs it with handler settings, and a null value reads
	 * as 0, which admits no mechanism.
	 */
	private Long timeout = 0L;
	private final Object timeoutLock = new Object();

	/**
	 * Also ANDed into the mechanism mask; it is read through getBufferSize2 and written by
	 * setBufferSize.
	 */
	private long bufferSize = 47L;
	private final Object bufferSizeLock = new Object();

	/**
	 * A null value means never set, and it reads as false, as tlsEnabled does.
	 */
	private Boolean sslEnabled;
	private final Object sslEnabledLock = new Object();

	private Boolean tlsEnabled;
	private final Object tlsEnabledLock = new Object();

	public static String getServiceName()
	{
		return StringDecoder.decode(new byte[] {});
	}
	
	public SmtpConnectionPool(SmtpClient client) 
	{
		// The default port 25 given here is the same value getDefaultPort returns.
		super(getServiceName(), client, 25);
		
		String domain = NetworkInfo.getDomainName();	
		// One of two format strings is picked by whether the domain is null or empty; both get the
		// machine name and the domain as arguments.
		this.defaultHelo = StringHelper.format(StringHelper.isNullOrEmpty(domain) ? 
			StringDecoder.decode(new byte[] {}) : 
			StringDecoder.decode(new byte[] {}), new Object[] { NetworkInfo.getMachineName(), domain });				
	}

	@Override
	protected ConnectionHandler createConnection(int id, int connectionId)
	{
		// Mode 0 builds handlers whose callback runs a connect session; any other mode builds the
		// variant with an empty callback.
		return this.getMode() == 0 ? new SmtpConnectionHandler(this, this.getAuthMechanisms(), id, connectionId)
				: new SmtpNoSecurityConnectionHandler(this, this.getAuthMechanisms(), id, connectionId);
	}

	@Override
	public int getDefaultPort()
	{
		return 25;
	}

	public long getTimeout()
	{
		synchronized (this.timeoutLock)
		{
			return this.timeout == null ? 0L : this.timeout.longValue();
		}
	}

	public void setTimeout(long value)
	{
		synchronized (this.timeoutLock)
		{
			this.timeout = value;
		}
	}

	public long getBufferSize2()
	{
		synchronized (this.bufferSizeLock)
		{
			return this.bufferSize;
		}
	}

	public void setBufferSize(long value)
	{
		synchronized (this.bufferSizeLock)
		{
			this.bufferSize = value;
		}
	}

	public boolean isSslEnabled()
	{
		synchronized (this.sslEnabledLock)
		{
			return this.sslEnabled == null ? false : this.sslEnabled.booleanValue();
		}
	}

	public void setSslEnabled(boolean value)
	{
		synchronized (this.sslEnabledLock)
		{
			this.sslEnabled = value;
		}
	}

	public final boolean isTlsEnabled()
	{
		synchronized (tlsEnabledLock)
		{
			return this.tlsEnabled == null ? false : this.tlsEnabled.booleanValue();
		}
	}

	public final void setTlsEnabled(boolean value)
	{
		synchronized (tlsEnabledLock)
		{
			this.tlsEnabled = value;
		}
	}

	public final String getHelloName()
	{
		synchronized (this.helloLock)
		{
			return StringHelper.isNullOrEmpty(this.helloName) ? this.defaultHelo : this.helloName;
		}
	}

	public final void setHelloName(String value)
	{
		synchronized (this.helloLock)
		{
			this.helloName = value;
		}
	}

	public final int getMode()
	{
		synchronized (this.modeLock)
		{
			return this.mode;
		}
	}

	public final void setMode(int value)
	{
		synchronized (this.modeLock)
		{
			this.mode = value;
		}
	}

	public final String getHostName3()
	{
		synchronized (this.hostName2Lock)
		{
			return this.hostName2;
		}
	}

	public final void setHostName2(String value)
	{
		synchronized (this.hostName2Lock)
		{
			this.hostName2 = value;
		}
	}

	public final String getUserName()
	{
		synchronized (this.userNameLock)
		{
			return this.userName;
		}
	}

	public final void setUserName(String value)
	{
		synchronized (this.userNameLock)
		{
			this.userName = value;
		}
	}

	/**
	 * Core and maximum size are equal, and the queue is unbounded, so submit never blocks. Letting
	 * the core thread time out frees the thread after timeOutVal of idleness.
	 */
	private static ExecutorService newExecutor(int nThreads, long timeOutVal, TimeUnit timeUnit) {
		final ExecutorService elastic = new ThreadPoolExecutor(nThreads, nThreads, timeOutVal, timeUnit,
													new LinkedBlockingQueue<Runnable>());

		((ThreadPoolExecutor) elastic).allowCoreThreadTimeOut(true);

		return elastic;
	}
	
	/**
	 * One thread with a 1000 ms idle timeout: event tasks run one at a time in submission order.
	 */
	final ExecutorService executor = newExecutor((int)1, 1000, TimeUnit.MILLISECONDS);
	
	public EventHandler<FailedMailMessageEventArgs> failedMessageHandler;
	/**
	 * Returns at once. The client is captured now, but the handler field is read only when the
	 * task runs, and a RuntimeException from the handler is swallowed so later events are still
	 * delivered.
	 */
	public final void raiseMailFailed(final MailMessage message, final Throwable error)
	{
		final EmailClient client = this.getClient();
		
		executor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized(failedHandlerLock) {
					if (failedMessageHandler != null) {
						try {
							failedMessageHandler.invoke(client, new FailedMailMessageEventArgs(message, error));
						} catch (RuntimeException e) {					
						}
					}
				}		
			}
		});
	}

	public EventHandler<MailMessageEventArgs> messageSentHandler;
	/**
	 * Works like raiseMailFailed but uses its own lock, so the two kinds of handler never block
	 * each other.
	 */
	public final void raiseMailSent(final MailMessage message)
	{
		final EmailClient client = this.getClient();
		
		executor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (messageSentLock) {
					if (messageSentHandler != null) {
						try {
							messageSentHandler.invoke(client, new MailMessageEventArgs(message));
						} catch (RuntimeException e) {					
						}
					}	
				}		
			}
		});
	}

	public final boolean isAuthenticated()
	{
		synchronized (this.authenticatedLock)
		{
			return this.authenticated;
		}
	}

	public final void setAuthenticated(boolean value)
	{
		synchronized (this.authenticatedLock)
		{
			this.authenticated = value;
		}
	}

	public final IAsyncResult getAsyncResult()
	{
		synchronized (this.asyncResultLock)
		{
			return this.asyncResult;
		}
	}

	public final void setAsyncResult(IAsyncResult value)
	{
		synchronized (this.asyncResultLock)
		{
			this.asyncResult = value;
		}
	}

	public final boolean isConnected()
	{
		synchronized (connectedLock)
		{
			return this.connected;
		}
	}

	public final void setConnected(boolean connected)
	{
		synchronized (connectedLock)
		{
			this.connected = connected;
		}
	}
}
