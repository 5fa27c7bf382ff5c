package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 An operation that runs on a client session: a sequence of commands (connect, select a folder, fetch a
 message, send a message...) that the session's queue executes one after another. It is made for a
 session, a connection, a client (its current connection) or a running operation (whose session it
 shares, running on the caller's thread). Callers wait for it ({@link #run()}) or begin it with a callback
 ({@link #start(AsyncCallback, Object)}); it is its own {@link IAsyncResult}.
*/
abstract class ImapSession extends Message implements IAsyncResult
{
	private final String description;

	private volatile ClientSession clientSession;

	private volatile ConnectionPool pool;

	private final IConnection connection;

	private final EmailClient client;

	private final ImapSession parent;

	private volatile Object result;

	private volatile AsyncCallback callback;

	private volatile Object asyncState;

	private volatile int executionMode;

	private volatile int nestingLevel;

	protected ImapSession(String description, ClientSession session)
	{
		this(description, session, null, null, null);
	}

	protected ImapSession(String description, IConnection connection)
	{
		this(description, null, connection, null, null);
	}

	protected ImapSession(String description, EmailClient client)
	{
		this(description, null, null, client, null);
	}

	protected ImapSession(String description, ImapSession parent)
	{
		this(description, parent == null ? null : parent.getClientSession(), null, null, parent);
	}

	private ImapSession(String description, ClientSession session, IConnection connection, EmailClient client, ImapSession parent)
	{
		if (session == null && connection == null && client == null)
		{
			throw new AsposeArgumentNullException("session");
		}

		this.description = description;
		this.clientSession = session;
		this.pool = session == null ? null : session.getPool();
		this.connection = connection;
		this.client = client;
		this.parent = parent;
	}

	/**
	 Gets the description of the operation.
	*/
	public final String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return description;
	}

	/**
	 Gets the session the operation runs on; a connection or client given at construction is resolved to
	 its session the first time.
	*/
	public ClientSession getClientSession()
	{
		return getBaseSession();
	}

	/**
	 Sets the session the operation runs on.
	*/
	public void setClientSession(ClientSession value)
	{
		setSession(value);
	}

	/**
	 Gets the session the operation runs on (see {@link #getClientSession()}).
	*/
	public ClientSession getBaseSession()
	{
		if (clientSession == null)
		{
			resolveSession();
		}

		return clientSession;
	}

	/**
	 Sets the session the operation runs on.
	*/
	public void setSession(ClientSession value)
	{
		clientSession = value;
		if (value != null)
		{
			pool = value.getPool();
		}
	}

	/**
	 Joins the operation to the session that the pool has just opened for it.
	*/
	public void attachConnection(ClientSession session)
	{
		setSession(session);
	}

	/**
	 Gets the connection pool of the operation's session.
	*/
	public ConnectionPool getConnectionPool()
	{
		return getContext();
	}

	/**
	 Gets the connection pool of the operation's session.
	*/
	public ConnectionPool getContext()
	{
		if (pool == null)
		{
			getBaseSession();
		}

		return pool;
	}

	private void resolveSession()
	{
		IConnection conn = connection;
		if (conn == null && client != null)
		{
			conn = client.getCurrentConnection();
		}

		SessionConnection sessionConnection = TypeConverter.asType(conn, SessionConnection.class);
		if (sessionConnection == null)
		{
			throw new AsposeArgumentException("The connection does not belong to this client.");
		}

		if (sessionConnection.isDisposed())
		{
			throw new AsposeException("The connection was closed.");
		}

		ConnectionPool connectionPool = sessionConnection.getPool();
		this.pool = connectionPool;
		ClientSession session = sessionConnection.getConnectionId() == connectionPool.getInstanceId()
				? connectionPool.getDefaultConnection()
				: connectionPool.getPooledConnection(sessionConnection.getConnectionId(), this);
		setSession(session);
	}

	/**
	 Gets the name of the protocol of the operation's session.
	*/
	public String getProtocolName()
	{
		return getBaseSession().getProtocolName();
	}

	/**
	 Gets the multi-connection mode of the client ({@link MultiConnectionMode}).
	*/
	public int getConnectionMode()
	{
		return getContext().getClient().getUseMultiConnection();
	}

	/**
	 Gets the time-out of the operation in milliseconds (the client's time-out).
	*/
	@Override
	public int getTimeout()
	{
		return getContext().getClient().getTimeout();
	}

	/**
	 Gets the time-out of the operation in milliseconds.
	*/
	public final int getTimeoutMilliseconds()
	{
		return getTimeout();
	}

	/**
	 Gets how the operation is executed.
	*/
	public final int getExecutionMode()
	{
		return executionMode;
	}

	/**
	 Sets how the operation is executed.
	*/
	public final void setExecutionMode(int value)
	{
		executionMode = value;
	}

	/**
	 Gets how deep the operation is nested in other operations.
	*/
	public final int getNestingLevel()
	{
		return nestingLevel;
	}

	/**
	 Sets how deep the operation is nested in other operations.
	*/
	public final void setNestingLevel(int value)
	{
		nestingLevel = value;
	}

	/**
	 Gets the operation that runs this one inside it; such an operation is run at once on the caller's
	 thread instead of being queued behind the running one. Null for a queued operation.
	*/
	public final Object getSyncContext()
	{
		return parent;
	}

	/**
	 Gets the result of the operation.
	*/
	public Object getResult()
	{
		return result;
	}

	/**
	 Sets the result of the operation.
	*/
	public void setResult(Object value)
	{
		result = value;
	}

	/**
	 Gets the callback to call when the operation ends.
	*/
	public final AsyncCallback getCallback()
	{
		return callback;
	}

	/**
	 Runs the body of the operation on its session.
	*/
	void execute()
	{
		process();
	}

	/**
	 Runs the body of the operation (operations override {@link #execute()}, this or {@link #perform()}).
	*/
	void process()
	{
		perform();
	}

	/**
	 Runs the body of the operation.
	*/
	void perform()
	{
		throw new AsposeInvalidOperationException("The operation '" + description + "' has no body.");
	}

	/**
	 Throws what ended the operation other than success.
	*/
	public final void checkState()
	{
		checkAborted();
	}

	/**
	 Marks the operation as ended.
	*/
	public void finish()
	{
		setCompleted(true);
	}

	/**
	 Cancels the operation: it ends at once and those who wait for it get a cancellation.
	*/
	public void cancel()
	{
		setCanceled(true);
		finish();
	}

	/**
	 Hands the operation to its session and waits until it ends; throws what it ended with. (Some
	 operations put their body here instead and run on the caller's thread.)
	*/
	void run()
	{
		getBaseSession().sendRequest(this);
		waitForCompletion();
		checkAborted();
	}

	/**
	 Runs the operation and waits for it (see {@link #run()}).
	*/
	public final void executeCommand()
	{
		run();
	}

	/**
	 Hands the operation to its session without waiting.
	*/
	public final IAsyncResult start()
	{
		return start(null, null);
	}

	/**
	 Hands the operation to its session without waiting; the callback is called when it ends.
	*/
	public IAsyncResult start(AsyncCallback callback, Object state)
	{
		this.callback = callback;
		this.asyncState = state;
		getBaseSession().sendRequest(this);
		return this;
	}

	/**
	 Hands the operation to its session without waiting (see {@link #start(AsyncCallback, Object)}).
	*/
	public final IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		return start(callback, state);
	}

	/**
	 Gets whether any of the items is there.
	*/
	protected static boolean hasItems(Iterable<?> items)
	{
		return items != null && items.iterator().hasNext();
	}

	@Override
	public Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public WaitHandle getAsyncWaitHandle()
	{
		return getDoneEvent();
	}

	@Override
	public boolean getCompletedSynchronously()
	{
		return parent != null;
	}
}
