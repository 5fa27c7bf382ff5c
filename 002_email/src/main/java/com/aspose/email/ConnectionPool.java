/*
 * Keeps the client sessions for one email client in two maps: a pool keyed by connection id and a
 * per-thread map keyed by thread id, each with its own last-used timestamps. acquireConnection and
 * getDefaultConnection choose between the two maps by the assignment type. getPooledConnection and
 * getThreadConnection reuse a stored session while it is live and recently used; otherwise they
 * probe it or build a replacement through the subclass's createConnection. Sessions dropped by
 * closeConnections, clearConnections or dispose are reported to the client through
 * releaseConnection and then disposed, outside the map locks. Setters for host, port, proxy,
 * certificate policy, buffer size and pipelining clear every stored session, so later requests
 * open new ones.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.SessionState;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.net.ICredentialProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

import java.util.Iterator;

/**
 * Subclasses supply the protocol-specific session through createConnection and the port through
 * getDefaultPort.
 */
abstract class ConnectionPool implements IDisposable
{
	static final TextEncoding sharedHelper = TextEncoding.getDefault();

	final ByteArrayPool getByteArrayPool()
	{ return byteArrayPool; }
	/**
	 * Created once per pool in the constructor and never replaced.
	 */
	private final ByteArrayPool byteArrayPool;

	final CharArrayPool getCharArrayPool()
	{ return charArrayPool; }
	private final CharArrayPool charArrayPool;

	private volatile boolean paused = false;
	/**
	 * The lock is static, so reads and writes of the paused flag in every pool go through one
	 * shared monitor.
	 */
	private static final Object pausedLock = new Object();
	public boolean isPaused()
    {
		synchronized (pausedLock)
        {
			return paused;
		}
    }

    public void setPaused(boolean value)
    {
		synchronized (pausedLock)
        {
			paused = value;
		}
    }

    private final int instanceId;
    public int getInstanceId()
    {
        return instanceId;
    }

    private DateTime lastUsed = DateTime.MinValue.Clone();

	/**
	 * Static lock that guards the static nameCounts map across all pool instances.
	 */
	private final static Object poolLock = new Object();

	/**
	 * Counts how many pools have been constructed for each host string; registerKey is the only
	 * code that updates it.
	 */
	private volatile static Dictionary<String, Integer> nameCounts = new Dictionary<String, Integer>();

	/**
	 * Thread id of the thread that ran the constructor.
	 */
	private final int threadKey;

	/**
	 * Lookups use the requested id, while inserts use the new session's getConnectionId(); the
	 * map's own monitor serializes every lookup, probe and creation.
	 */
	private final Dictionary<Integer, ClientSession> pooledConnections = new Dictionary<Integer, ClientSession>();

	/**
	 * Refreshed in the finally block of each getPooledConnection call, so the timestamp moves even
	 * when the call throws.
	 */
	private final Dictionary<Integer, DateTime> pooledLastUsed = new Dictionary<Integer, DateTime>();

	/**
	 * Holds at most one session per thread id and also serves as the monitor for thread lookups,
	 * isPooledMode and acquireConnection's duplicate check.
	 */
	private final Dictionary<Integer, ClientSession> threadConnections = new Dictionary<Integer, ClientSession>();

	private final Dictionary<Integer, DateTime> threadLastUsed = new Dictionary<Integer, DateTime>();

    /**
     * Once true, getPooledConnection and getThreadConnection throw instead of handing out
     * sessions.
     */
    private volatile boolean disposed;

	private final EmailClient client;
	private final Object authMechanismsLock = new Object();
    private volatile SessionState sessionState = new SessionState();
    private final Object stateLock = new Object();
    private volatile boolean secure;
    private final Object secureLock = new Object();
    private volatile ICredentialProvider certificatePolicy;
    private final Object certificatePolicyLock = new Object();
    /**
     * Milliseconds; 100 seconds until setReadTimeout is called, which maps non-positive input to
     * 300000 instead.
     */
    private volatile int readTimeout = 100 * 1000;
    private final Object readTimeoutLock = new Object();
    private volatile int writeTimeout = 10 * 1000;
    private final Object writeTimeoutLock = new Object();
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();
    volatile BindIPEndPointHandler localEndpointSelector;
    volatile BindIPEndPointHandler remoteEndpointSelector;
    private volatile boolean pipelined = false;
    private final Object pipelinedLock = new Object();
	private final Object reserveLock = new Object();
    private volatile String hostName;
    private final Object hostNameLock = new Object();
    private volatile int port;
    private final Object portLock = new Object();
    /**
     * Milliseconds, 5 minutes by default; a value of 0 or less turns off the idle check in both
     * get methods.
     */
    private volatile int idleTimeout = 5 * 60 * 1000;
    private final Object idleTimeoutLock = new Object();
    private volatile int bufferSize = 256;
    private final Object bufferSizeLock = new Object();
	/**
	 * Filled lazily by getCapabilities from the default connection and cached from then on.
	 */
	protected volatile String[] capabilities;
    protected final Object capabilitiesLock = new Object();
    private final Object pipeliningLock = new Object();
    private volatile PipeliningStatus pipeliningStatus;
    private final Object pipeliningSupportLock = new Object();
    /**
     * Three states: null means support has not been recorded yet, and the getters then report
     * false.
     */
    private Boolean pipeliningSupported;
	private final Object idLock = new Object();

    /**
     * Per-instance counter; allocateId returns the current value and then increments it.
     */
    private volatile int idCounter = 1;

	/**
	 * The increment runs under idLock, so concurrent callers never receive the same id.
	 */
	public final int allocateId()
    {
		synchronized (idLock)
        {
			return idCounter++;
		}
    }

    private final int key;

    public final int getKey()
    {
        return key;
    }

    /**
     * Returns the 1-based count of pools registered for this host so far: the first pool for a
     * host gets 1, the second gets 2, and so on.
     */
    private final static int registerKey(String host)
    {
		synchronized (poolLock)
        {
			if (nameCounts.containsKey(host))
				nameCounts.set_Item(host, nameCounts.get_Item(host) + 1);
			else
				nameCounts.addItem(host, 1);

			return nameCounts.get_Item(host);
		}
    }

    /**
     * The host name argument only feeds the per-host counter; the hostName field stays unset until
     * setHostName is called.
     */
    protected ConnectionPool(String hostName, EmailClient client, int port)
    {
        // Field initializers have already run, so this takes the counter's first value, 1; ids
        // handed out later start at 2.
        instanceId = allocateId();

        threadKey = ThreadSlot.currentThreadId();
        key = registerKey(hostName);

        byteArrayPool = ByteArrayPool.create();
		charArrayPool = CharArrayPool.create();

		this.client = client;
        this.port = port;

        // 16320 is 0x3FC0, and only its 0xc0 group falls in a kept mask, so the options start at
        // 192.
        normalizeOptions(16320);
    }

    /**
     * The first call opens or reuses the default connection while holding capabilitiesLock, so
     * concurrent callers wait for that network round trip.
     */
    public String[] getCapabilities()
    {
		synchronized (capabilitiesLock)
		{
			if (capabilities == null)
			{
                capabilities = getDefaultConnection().getNames();
            }

			return capabilities;
		}
    }

    /**
     * threadId is -1 when the session is built for the pool and the owning thread id when it is
     * built for a thread.
     */
    protected abstract ClientSession createConnection(int connectionId, int threadId);

	// Connection assignment type, a ConnectionAsgmtType value.
	private volatile int asgmtType = 0;
	private final Object asgmtTypeLock = new Object();

	/**
	 * Read under its lock by acquireConnection, getDefaultConnection and isPooledMode, so a change
	 * affects the next request.
	 */
	public int getAsgmtType() {
		synchronized (asgmtTypeLock)
		{
			return asgmtType;
		}
	}
	public void setAsgmtType(int value) {
		synchronized (asgmtTypeLock)
		{
			asgmtType = value;
		}
	}

	/**
	 * Each non-default request gets a fresh id from allocateId, so it never matches a stored key
	 * and always creates a new pooled session. Default requests are allowed only in mode 0, where
	 * each thread may own one thread connection. Modes 1 and 2 reject default requests, and any
	 * other mode value throws.
	 */
	public ClientSession acquireConnection(boolean isDefault, ImapSession parentSession)
	{
		switch (getAsgmtType()) {
			case 0: {
				if (isDefault) {
					// The duplicate check releases the monitor before getThreadConnection takes it
					// again.
					synchronized(threadConnections) {
						if (threadConnections.containsKey(ThreadSlot.currentThreadId())) {
							throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
						}
					}
					return getThreadConnection(ThreadSlot.currentThreadId(), parentSession);
				}
				return getPooledConnection(allocateId(), parentSession);
			}
			case 1: {
				if (isDefault) {
					throw new AsposeInvalidOperationException(ErrorMessages.defaultConnectionHint);
				}
				return getPooledConnection(allocateId(), parentSession);
			}
			case 2: {
				if (isDefault) {
					throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
				}
				return getPooledConnection(allocateId(), parentSession);
			}
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAsgmtType()));
		}
    }

	/**
	 * In pooled mode the session is stored under instanceId, so repeated calls return the same
	 * pooled entry; otherwise the calling thread's own connection is used.
	 */
	public ClientSession getDefaultConnection() {
		if (isPooledMode()) {
				return getPooledConnection(instanceId, null);
		}
		else
			return getThreadConnection(ThreadSlot.currentThreadId(), null);
	}

/**
 * In mode 0 the answer depends on the caller: a thread that already owns a thread connection is
 * not in pooled mode, while every other thread is.
 */
public final boolean isPooledMode() {
	switch (getAsgmtType())
	{
		case 0:
		{
			synchronized(threadConnections) {
				return !threadConnections.containsKey(ThreadSlot.currentThreadId());
			}
		}
		case 1:
		{
			return true;
		}
		case 2:
		{
			return false;
		}
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAsgmtType()));
	}
}

    /**
     * Returns the session stored under id when it is live and not idle. Otherwise it builds a
     * replacement with createConnection, attaches it to parentSession when given, runs its
     * callback, and stores it. Discarded sessions are disposed after the monitor is released, and
     * the id's timestamp is refreshed on every path.
     */
    public ClientSession getPooledConnection(int id, ImapSession parentSession)
    {
        ClientSession connection = null;
        if (disposed)
      		throw new AsposeException("Object has been disposed.");

        // Sessions collected here are disposed in the finally block, after the pooledConnections
        // monitor has been released.
        List<ClientSession> disposeOnFinally = new List<ClientSession>();
        try
        {
			synchronized (pooledConnections)
            {
                // Starts as closed, so outside paused mode an idle session is dropped without a
                // probe.
                boolean closed = true;
                if (pooledConnections.containsKey(id))
                {
                    connection = pooledConnections.get_Item(id);
                    // A missing timestamp reads as DateTime.MinValue, so the elapsed time is huge
                    // and the session counts as idle.
                    DateTime lastUsedValue = new DateTime();
                    synchronized (pooledLastUsed)
                    {
                        (pooledLastUsed.containsKey(id) ? pooledLastUsed.get_Item(id) : DateTime.MinValue).CloneTo(lastUsedValue);
                    }

                    // Example: with idleTimeout 300000 and a last use 6 minutes ago, the elapsed
                    // 360000 ms exceeds the limit and the idle branch runs.
                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsedValue).getTotalMilliseconds() > getIdleTimeout())
                    {
                        // When paused, a live idle connection is checked and kept.
                        if(isPaused() && !connection.isDisposed())
                            closed = false;

                        // A failed noop marks the session closed so it is replaced rather than
                        // returned.
                        try
                        {
							if (!closed)
							{
								getClient().noop(connection.getConnection());
							}
                        }
                        catch (RuntimeException ex)
                        {
                            closed = true;
                        }

						// The early return still runs the finally block, which refreshes the
						// timestamp for this id.
						if(!closed){ return connection; }

                        // Marked not ready before it leaves the map, ahead of disposal in the
                        // finally block.
                        connection.setReady(false);
                        pooledConnections.removeItemByKey(id);
                        disposeOnFinally.addItem(connection);
                    }
                    else
                    {
                        // A session that is not idle is returned as is, unless it has already been
                        // disposed; a disposed one falls through to creation.
                        if (!connection.isDisposed())
                            return connection;

                        pooledConnections.removeItemByKey(id);
                        disposeOnFinally.addItem(connection);
                    }
                }

                // A replacement keeps the old session's connection id so it lands under the same
                // key; a new entry uses the requested id.
                ClientSession tmpConnection = createConnection(connection == null? id: connection.getConnectionId(), -1);

                try
                {
					if (parentSession != null)
					{
						parentSession.attachConnection(tmpConnection);
					}
					tmpConnection.processCallback(parentSession);
                }
				catch (RuntimeException e) {
					// The half-built session is queued for disposal and the error rethrown,
					// leaving the map without an entry for this id.
					disposeOnFinally.addItem(tmpConnection);
					throw e;
				}

                pooledConnections.addItem(tmpConnection.getConnectionId(), tmpConnection);
				connection = tmpConnection;
            }
        }
        finally
        {
            // Dispose errors are swallowed so one failure neither stops the remaining disposals
            // nor replaces the method's result or exception.
            for (ClientSession connectionToDispose : disposeOnFinally)
            {
                try
                {
                    connectionToDispose.dispose();
                }
                catch (RuntimeException ex)
                {
                }
            }

            // Any old entry is removed before the current time is added, so the map holds one
            // timestamp per id.
            synchronized (pooledLastUsed)
            {
                if (pooledLastUsed.containsKey(id))
                    pooledLastUsed.removeItemByKey(id);

                pooledLastUsed.addItem(id, DateTime.getNow().Clone());
            }
        }

        return connection;
    }

    /**
     * Works like getPooledConnection but keys by thread id. It differs in three ways: every idle,
     * undisposed session is probed with noop whether or not the pool is paused; a discarded
     * session is not marked not ready; and a new entry draws its connection id from allocateId.
     */
    public ClientSession getThreadConnection(int threadId, ImapSession parentSession)
    {
        ClientSession connection = null;

        if (disposed)
			throw new AsposeException("Object has been disposed.");

        List<ClientSession> disposeOnFinally = new List<ClientSession>();
        try
        {
            synchronized (threadConnections)
            {
                boolean closed = true;
                if (threadConnections.containsKey(threadId))
                {
                    connection = threadConnections.get_Item(threadId);
                    DateTime lastUsedValue = new DateTime();
                    synchronized (threadLastUsed)
                    {
                        (threadLastUsed.containsKey(threadId)? threadLastUsed.get_Item(threadId): DateTime.MinValue).CloneTo(lastUsedValue);
                    }

                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsedValue).getTotalMilliseconds() > getIdleTimeout())
                    {
                        // Only an already disposed session skips the noop probe and is treated as
                        // closed.
                        closed = connection.isDisposed();

                        try
                        {
                            if (!closed)
                            {
                            	getClient().noop(connection.getConnection());
                            }
                        }
                        catch (RuntimeException ex)
                        {
                            closed = true;
                        }

                        if(!closed){ return connection; }

                        threadConnections.removeItemByKey(threadId);
                        disposeOnFinally.addItem(connection);
                    }
                    else
                    {
                        if (!connection.isDisposed())
                            return connection;

                        threadConnections.removeItemByKey(threadId);
                        disposeOnFinally.addItem(connection);
                    }
               	}

				// The thread id is passed through, unlike the pooled path, which passes -1.
				ClientSession tmpConnection = createConnection(connection == null? allocateId(): connection.getConnectionId(), threadId);

                try
                {
					if (parentSession != null)
					{
						parentSession.attachConnection(tmpConnection);
					}
					tmpConnection.processCallback(parentSession);
                }
				catch (RuntimeException e) {
					disposeOnFinally.addItem(tmpConnection);
					throw e;
				}

				threadConnections.addItem(threadId, tmpConnection);
				connection = tmpConnection;
            }
        }
        finally
        {
            for (ClientSession connectionToDispose : disposeOnFinally)
            {
                try
                {
                    connectionToDispose.dispose();
                }
                catch (RuntimeException ex)
                {

                }

            }

            synchronized (threadLastUsed)
            {
                if (threadLastUsed.containsKey(threadId))
                    threadLastUsed.removeItemByKey(threadId);
                threadLastUsed.addItem(threadId, DateTime.getNow().Clone());
            }
        }

        return connection;
    }

	/**
	 * Null or empty input does nothing. Each id is looked up in both maps, and matches are
	 * collected in connectionsToRelease keyed by id, so a session found in both maps or an id
	 * listed twice is released and disposed only once. Release and disposal run after all map
	 * monitors are released.
	 */
	public void closeConnections(int... connectionIds)
	{
		if (connectionIds != null && connectionIds.length >= 1)
		{
			Dictionary<Integer, ClientSession> connectionsToRelease = new Dictionary<Integer, ClientSession>();
			for (int connectionId : connectionIds)
			{
				synchronized (threadConnections)
				{
					ClientSession found = null;
					int threadId = -1;
					// A linear scan, since this map is keyed by thread id rather than connection
					// id; only the first match is taken.
					for (KeyValuePair<Integer, ClientSession> pair : threadConnections)
					{
						if (pair.getValue().getConnectionId() == connectionId)
						{
							found = pair.getValue();
							threadId = pair.getKey();
							break;
						}
					}

					if (found != null)
					{
						if (!connectionsToRelease.containsKey(connectionId))
							connectionsToRelease.addItem(connectionId, found);

						// Removal happens after the loop has been left, so the map is not changed
						// while it is being iterated.
						threadConnections.removeItemByKey(threadId);
					}
				}

				synchronized (pooledConnections)
				{
					if (pooledConnections.containsKey(connectionId))
					{
						ClientSession pooled = pooledConnections.get_Item(connectionId);
						if (!connectionsToRelease.containsKey(connectionId))
							connectionsToRelease.addItem(connectionId, pooled);

						pooledConnections.removeItemByKey(connectionId);
					}
				}
			}

			Iterator<KeyValuePair<Integer, ClientSession>> iterator = connectionsToRelease.iterator();
			while (iterator.hasNext())
			{
				ClientSession connection = iterator.next().getValue();
				try
				{
					// Any Throwable from the release notification is swallowed, so the session is
					// still disposed.
					releaseConnection(connection);
				}
				catch (Throwable ex)
				{
				}
				connection.dispose();
			}
		}
	}

	/**
	 * Becomes true after the first setPipeliningSupported call.
	 */
	public boolean isPipeliningKnown()
    {
        synchronized (pipeliningSupportLock)
        {
            return pipeliningSupported != null;
        }
    }

	public boolean isPipeliningSupported()
    {
        synchronized (pipeliningSupportLock)
        {
            return pipeliningSupported != null? pipeliningSupported.booleanValue() : false;
        }
    }

	/**
	 * The support lock is released before the status is refreshed, because setPipeliningStatus
	 * takes pipeliningLock and then re-enters pipeliningSupportLock.
	 */
	final void setPipeliningSupported(boolean value)
    {
        synchronized (pipeliningSupportLock)
        {
            pipeliningSupported = value;
        }

        // Passing back the current or newly created status makes setPipeliningStatus copy the new
        // support flag into it.
        setPipeliningStatus(getPipeliningStatus());
    }

    /**
     * Created lazily from the current support flag.
     */
    public final PipeliningStatus getPipeliningStatus()
    {
        synchronized (pipeliningLock)
        {
            if (pipeliningStatus == null)
            {
                pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            }
            return pipeliningStatus;
        }
    }
	/**
	 * A null value is replaced by a fresh status. Whatever object is stored then has its
	 * server-support flag overwritten with the pool's own flag, so a caller cannot set a different
	 * value.
	 */
	public final void setPipeliningStatus(PipeliningStatus value)
    {
        synchronized (pipeliningLock)
        {
            if (value == null)
                pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            else
                pipeliningStatus = value;

            pipeliningStatus.setSupportedByServer(isPipeliningSupported());
        }
    }

	public boolean isPipelined()
    {
		synchronized (pipelinedLock)
        {
			return pipelined;
		}
    }
	/**
	 * Changing the mode drops every stored session, so later requests create new ones.
	 */
	public void setPipelined(boolean value)
	{
		synchronized (pipelinedLock)
		{
			pipelined = value;
		}
        clearConnections();
	}

	public EmailClient getClient()
	{
		return client;
	}

	/**
	 * Returns the array field itself, so callers share the same handler instances.
	 */
	public ConnectionHandler[] getAuthMechanisms() {
		synchronized (authMechanismsLock) {
			return authMechanisms;
		}
	}
    public Proxy getProxy()
    {
		synchronized (proxyLock)
        {
			return proxy;
		}
    }

	public void setProxy(Proxy value)
	{
		synchronized (proxyLock)
		{
			proxy = value;
		}

        clearConnections();
	}
	public ICredentialProvider getCertificatePolicy()
    {
		synchronized (certificatePolicyLock)
        {
			return certificatePolicy;
		}
    }

	public void setCertificatePolicy(ICredentialProvider value)
	{
		synchronized (certificatePolicyLock)
		{
			certificatePolicy = value;
		}

        clearConnections();
	}
	public int getIdleTimeout()
    {
		synchronized (idleTimeoutLock)
        {
			return idleTimeout;
		}
    }

	/**
	 * Unlike most setters, existing sessions are kept; the new limit applies at their next lookup.
	 */
	public void setIdleTimeout(int value)
	{
		synchronized (idleTimeoutLock)
		{
			idleTimeout = value;
		}
	}

	public int getReadTimeout()
    {
		synchronized (readTimeoutLock)
        {
			return readTimeout;
		}
    }

	public void setReadTimeout(int value)
	{
		synchronized (readTimeoutLock)
		{
			// Non-positive input becomes 300000; for example, setReadTimeout(0) stores 300000 and
			// setReadTimeout(5000) stores 5000.
			readTimeout = value <= 0? 300000: value;
		}
	}

	public int getWriteTimeout()
    {
		synchronized (writeTimeoutLock)
        {
			return writeTimeout;
		}
    }

	public void setWriteTimeout(int value)
	{
		synchronized (writeTimeoutLock)
		{
			// Non-positive input becomes 10000; for example, -1 stores 10000.
			writeTimeout = value <= 0? 10000: value;
		}
	}

	public int getBufferSize()
    {
		synchronized (bufferSizeLock)
        {
			return bufferSize;
		}
    }

    /**
     * Stores the size and then drops all stored sessions; applyBufferSize stores it without
     * clearing.
     */
    public void setBufferSize(int value)
    {
		applyBufferSize(value);
        clearConnections();
    }

    final void applyBufferSize(int value)
    {
		synchronized (bufferSizeLock)
        {
			bufferSize = value;
		}
    }

	public abstract int getDefaultPort();

	public SessionState getSessionState()
    {
		synchronized (stateLock)
        {
			return sessionState;
		}
    }
	public boolean isSecure()
    {
		synchronized (secureLock)
        {
			return secure;
		}
    }

	/**
	 * Existing sessions are kept when this flag changes.
	 */
	public void setSecure(boolean value)
	{
		synchronized (secureLock)
		{
			secure = value;
		}
	}

	public String getHostName()
    {
		synchronized (hostNameLock)
        {
			return hostName;
		}
	}

	/**
	 * Null becomes an empty string and the value is trimmed, so " a " is stored as "a". Input that
	 * is empty after trimming throws before anything changes.
	 */
	public void setHostName(String value)
	{
		if (value == null)
			value = "";
		value = value.trim();

		if ("".equals(value))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

		synchronized (hostNameLock)
		{
			hostName = value;
		}

		clearConnections();
	}

	public int getPort()
    {
		synchronized (portLock)
        {
			return port;
		}
    }

	/**
	 * Accepts 1 through 65535; 0 or 65536 throws, and the stored port and sessions are left as
	 * they were.
	 */
	public void setPort(int value)
	{
		if (value <= 0 || value > 65535)
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));

		synchronized (portLock)
		{
			port = value;
		}

        clearConnections();
	}

    private int options = 0;
	private final Object optionsLock = new Object();
	/**
	 * Stores the raw value without the grouping that normalizeOptions applies.
	 */
	public final void setOptions(int value)
	{
		options = value;
	}

	public final int getOptions()
	{
		synchronized (optionsLock)
		{
			return options;
		}
	}

	// Each two-bit option group is kept whole when any of its bits is set.
	public final void normalizeOptions(int value)
	{
		// Bits outside the three groups are dropped. For example, 5 (0x5) keeps the 0xc group
		// because bit 0x4 is set, and drops bit 0x1, giving 12.
		int normalizedValue = 0;

		if ((value & 0xc) > 0)
			normalizedValue |= 0xc;

		if ((value & 0x30) > 0)
			normalizedValue |= 0x30;

		if ((value & 0xc0) > 0)
			normalizedValue |= 0xc0;

		synchronized (optionsLock)
		{
			options = normalizedValue;
		}
	}

	/**
	 * Returns 16 when obtaining the default connection throws a RuntimeException and 1 otherwise;
	 * a success may leave a newly created session stored in the pool.
	 */
	public int testConnection()
    {
        try
        {
            getDefaultConnection();
        }
        catch (RuntimeException ex)
        {
            return 16;
        }

        return 1;
    }

    // Session synchronization & retry
    final Object sessionLock = new Object();
    final Object connectLock = new Object();
    final Object sendLock = new Object();
    final Object receiveLock = new Object();
    final Object closeLock = new Object();

    private volatile int retryCount = 1;
    final Object retryLock = new Object();
    public int getRetryCount()
    {
		synchronized (retryLock)
        {
			return retryCount;
		}
    }

	public void setRetryCount(int value)
	{
		synchronized (retryLock)
		{
			retryCount = value;
		}
	}

	final Object maxRetriesLock = new Object();
	private volatile int maxRetries = 3;

	public int getMaxRetries()
    {
		synchronized (maxRetriesLock)
        {
			return maxRetries;
		}
    }

	public void setMaxRetries(int value)
	{
		synchronized (maxRetriesLock)
		{
			maxRetries = value;
		}
	}

	final Object encodingLock = new Object();
	private volatile TextEncoding encoding = TextEncoding.getDefault();

	public TextEncoding getEncoding()
	{
		synchronized (encodingLock)
		{
			return encoding;
		}
	}

	/**
	 * Notifies the client with an event wrapping the session; callers swallow any Throwable from
	 * it and dispose the session afterward.
	 */
	protected void releaseConnection(ClientSession connection)
	{
		getClient().onConnectionReleased(this, new ConnectionReleaseEvent(connection));
	}

    /**
     * Takes the thread monitor and then the pooled monitor, each with a bounded wait of 10000. If
     * either cannot be taken, the method returns without clearing anything, and the finally block
     * releases whichever monitor it did take. Both maps are copied and emptied under the monitors,
     * then each session is released and disposed after the monitors are freed.
     */
    public void clearConnections()
    {
		List<ClientSession> disposeOnFinally = new List<ClientSession>();
        ClientSession[] connections2Release;
        boolean threadConnectionsLocked = false;
        boolean pooledConnectionsLocked = false;
        try
        {
            threadConnectionsLocked = Monitor.tryEnter(threadConnections, 10000);
            if (!threadConnectionsLocked)
                return;

            pooledConnectionsLocked = Monitor.tryEnter(pooledConnections, 10000);
            if (!pooledConnectionsLocked)
            	return;

            // The values are copied into an array before clear(), because the session references
            // are still needed after the maps are emptied.
            connections2Release = new ClientSession[threadConnections.size()];
            threadConnections.getValues().copyToTArray(connections2Release, 0);
            threadConnections.clear();

            disposeOnFinally.addRange(Array.toGenericList(connections2Release));

            connections2Release = new ClientSession[pooledConnections.size()];
            pooledConnections.getValues().copyToTArray(connections2Release, 0);
            pooledConnections.clear();

            disposeOnFinally.addRange(Array.toGenericList(connections2Release));
        }
        finally
        {
        	if (threadConnectionsLocked)
        		Monitor.exit(threadConnections);
        	if (pooledConnectionsLocked)
        		Monitor.exit(pooledConnections);
		}

        for (ClientSession connection2Release : disposeOnFinally)
        {
            try
            {
				releaseConnection(connection2Release);
            }
            catch (Throwable ex)
			{
            }
            connection2Release.dispose();
        }
    }

    /**
     * The flag is set before clearing, so later get calls throw while the stored sessions are
     * being released.
     */
    @Override
    public void dispose()
    {
        if (disposed)
            return;

        disposed = true;
        clearConnections();
    }

    /**
     * Five handler instances created for each pool; getAuthMechanisms hands out this same array.
     */
    private volatile ConnectionHandler[] authMechanisms = new ConnectionHandler[]{ new CramMd5Authenticator(), new CredentialAuthenticator(), new CredentialProvider(), new NtlmAuthenticator(), new OAuthCredentialHandler()
	};

	BindIPEndPointHandler localBindHandler;
	BindIPEndPointHandler remoteBindHandler;

}
