/*
 * Session base that holds a connection id, a parent id and a pool, and runs reads and writes on
 * the current StreamBuffer under separate locks. Traffic is logged through the logger of the
 * pool's client. Outgoing messages go either to the transport's send queue or to the callback
 * queue, and dispatchRequest sends completions back along the same split. Read and write failures
 * are logged and, while DisposeOnError is set, dispose the session. Disposal marks the session and
 * its connection disposed, disposes callbacks and transport, and closes the operation. This class
 * never assigns transport, so subclasses set it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

// summary:
// Creates a client session and joins it to a connection pool. The connection pool manages the sending
// messages to servers and receiving server responces. It is possible to create many client sessions connected
// to one connection pool.
abstract class ClientSession implements IDisposable {
    /**
     * Passes a null connection, so the main constructor builds a new SessionConnection for the
     * same pool and ids.
     */
    protected ClientSession(ConnectionPool pool, ConnectionHandler[] handlers, int connectionId, int parentId) {
        this(null, pool, handlers, connectionId, parentId);
    }

    /**
     * Handlers are keyed by the MessageFlag value of their settings, and a null array leaves the
     * dictionary empty. A supplied connection is used as given; otherwise one is created from
     * pool, connectionId and parentId.
     */
    protected ClientSession(SessionConnection connection, ConnectionPool pool, ConnectionHandler[] handlers, int connectionId, int parentId) {
        this.pool = pool;

        if (handlers != null) {
            for (ConnectionHandler handlerItem : handlers) {
                this.handlers.addItem(MessageFlag.getValue(handlerItem.getSettings()), handlerItem);
            }
        }

        this.connectionId = connectionId;

        this.parentId = parentId;

        SessionConnection conn = connection;
        if (connection == null) {
            conn = new SessionConnection(pool, connectionId, parentId);
        }

        this.connection = conn;
    }

    /**
     * Guards cachedId; this class never assigns that field, so it stays null unless a subclass
     * sets it.
     */
    private final Object idLock = new Object();
    private Integer cachedId;

    // summary:
    // Returns the cached value, or the pool's value when none is set.
    public int getCachedId() {
        synchronized (idLock) {
            // The fallback value is the pool's read timeout.
            return this.cachedId != null ? this.cachedId : getPool().getReadTimeout();
        }
    }
    
    // summary:
    // Gets the connection of the client session.
    protected volatile SessionConnection connection;

    public SessionConnection getConnection() {
        return connection;
    }

    /**
     * Read, write, flush and the byte helpers dereference this without a null check, so an
     * operation must be set before any I/O.
     */
    private volatile StreamBuffer operation;

    // summary:
    // Gets the current transaction.
    public final StreamBuffer getOperation() {
        return this.operation;
    }

    // summary:
    // Sets the current transaction.
    public final void setOperation(StreamBuffer value) {
        this.operation = value;
    }

    private final int connectionId;

    private final int parentId;

    // summary:
    // Id of the parent session, or -1 when there is none.
    public int getParentId() {
        return parentId;
    }

    private final ConnectionPool pool;

    // summary:
    // Gets a pool of the current session.
    public ConnectionPool getPool() {
        return this.pool;
    }

    /**
     * Callback queue bound to this session; dispose disposes it.
     */
    private final TaskQueue callbacks = new TaskQueue(this);

    // summary:
    // Gets callbacks for the current session.
    public TaskQueue getCallbacks() {
        return this.callbacks;
    }

    protected volatile AsyncCommandDispatcher transport;

    // summary:
    // Gets transport for the current session.
    public final AsyncCommandDispatcher getTransport() {
        return this.transport;
    }

    public void onInitialize() {

    }

    /**
     * readLock covers readRange, writeBytes and isReadable, while writeLock covers writeRange,
     * writeLabeledRange and flush, so a read and a write can run at the same time.
     */
    protected final Object readLock = new Object();
    protected final Object writeLock = new Object();

    private volatile String[] names = new String[]{};

    // summary:
    // Gets or sets names.
    public String[] getNames() {
        return this.names;
    }

    // summary:
    // Gets or sets names.
    public void setNames(String[] value) {
        this.names = value;
    }

    // summary:
    // Gets handlers.
    private final Dictionary<Long, ConnectionHandler> handlers = new Dictionary<Long, ConnectionHandler>();

    public Dictionary<Long, ConnectionHandler> getHandlers() {
        return handlers;
    }

    // summary:
    // Gets the current connection ID.
    public final int getConnectionId() {

        return connectionId;
    }

    private volatile boolean ready;

    // summary:
    // Gets or sets the Ready property.
    public boolean isReady() {
        synchronized (readyLock) {
            // True only when the pool reports paused, the session is not disposed and the ready
            // flag is set.
            return getPool().isPaused() && !isDisposed() && this.ready;
        }
    }

    private final Object readyLock = new Object();

    // summary:
    // Gets or sets the Ready property.
    public void setReady(boolean value) {
        synchronized (readyLock) {
            this.ready = value;
        }
    }

    private volatile boolean disposed;

    // summary:
    // Gets whether the conection is disposed.
    public boolean isDisposed() {
        synchronized (disposedLock) {

            return this.disposed;
        }
    }

    // summary:
    // Sets whether the connection is disposed.
    protected void setDisposed(boolean value) {
        synchronized (disposedLock) {
            this.disposed = value;
        }
    }

    // summary:
    // Gets or sets DisposeOnError property.
    public final boolean isDisposeOnError() {
        return this.disposeOnError;
    }

    // summary:
    // Gets or sets DisposeOnError property.
    public final void setDisposeOnError(boolean value) {
        this.disposeOnError = value;
    }

    /**
     * Defaults to true, so any read or write error disposes the session unless this is cleared.
     */
    private boolean disposeOnError = true;

    private final Object disposedLock = new Object();

    /**
     * Rejects calls after disposal and null requests. An AsyncCommand is queued on the transport
     * and an ImapSession on the callback queue, and any other type throws. The AsyncCommand test
     * runs first, so a request that is both goes to the transport.
     */
    public void sendRequest(Message request) {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        if (request == null) {
            throw new AsposeException("Parameter can not be null");
        }

        AsyncCommand asyncCommand = TypeConverter.asType(request, AsyncCommand.class);
        if (asyncCommand != null) {
            getTransport().enqueueSend(asyncCommand);
        } else if (TypeConverter.isType(request, ImapSession.class)) {
            getCallbacks().enqueue(((ImapSession) request));
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    /**
     * Completes the request with no error.
     */
    public void sendRequestDefault(Message request) {
        dispatchRequest(request, null);
    }

    /**
     * Mirror of sendRequest for completions: an AsyncCommand is completed on the transport with
     * ex, and an ImapSession is finished on the callback queue with ex. Unlike sendRequest, it has
     * no disposed check.
     */
    public void dispatchRequest(Message request, RuntimeException ex) {
        if (request == null) {
            throw new AsposeException("Parameter can not be null");
        }

        AsyncCommand asyncCommand = TypeConverter.asType(request, AsyncCommand.class);
        if (asyncCommand != null) {
            getTransport().completeRequest(asyncCommand, ex);
        } else if (TypeConverter.isType(request, ImapSession.class)) {
            getCallbacks().finishItem((ImapSession) request, ex);
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    /**
     * Opens a TcpConnection with a TimeSpan.MaxValue timeout and connects with a limit of 60000 *
     * 5 = 300000 ms, which is five minutes. On failure it logs the message, closes any half-built
     * operation and rethrows, wrapping checked errors in RuntimeException. The operation is
     * returned but not stored; callers store it with setOperation.
     */
    public StreamBuffer startOperation(ServerEndpoint endpoint) {
        StreamBuffer operation = null;
        try {
            operation = new TcpConnection(this, endpoint, TimeSpan.MaxValue.Clone(), false);

            operation.connect(this, false, 60000 * 5, null);

            return operation;
        } catch (Throwable ex) {
            logLine(StringDecoder.decode(new byte[]{}) + ex.getMessage());

            if (operation != null) {
                operation.close();
            }

            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            } else {
                throw new RuntimeException(ex);
            }
        }
    }

    public final void writeBytes(byte[] arr, int offset, int size) {
        synchronized (readLock) {
            // Passes the range to the operation's unread method, not to write, under readLock.
            getOperation().unread(arr, offset, size);
        }
    }

    public final boolean isReadable() {
        synchronized (readLock) {
            return !getOperation().hasBufferedData();
        }
    }

    public int read(byte[] arr) {
        return readRange(arr, 0, arr.length);
    }

    public int readRange(byte[] arr, int offset, int size) {
        synchronized (readLock) {
            try {
                // Buffered state is checked before the read, and the bytes are logged only when
                // buffered data existed at that point.
                boolean noData = !getOperation().hasBufferedData();
                int readed = getOperation().read(arr, offset, size);

                if (!noData) {
                    logBytes(true, arr, offset, readed);
                }

                return readed;
            } catch (RuntimeException ex) {
                // The failure is logged and may dispose the session; the same exception is then
                // rethrown.
                logLine(StringDecoder.decode(new byte[]{}) + ex.getMessage());

                disposeIfNeeded();

                throw ex;
            }
        }
    }

    public void write(byte[] arr) {
        writeRange(arr, 0, arr.length);
    }

    public void writeLabeled(byte[] arr, String label) {
        writeLabeledRange(arr, 0, arr.length, label);
    }

    public void writeRange(byte[] arr, int offset, int size) {
        synchronized (writeLock) {
            try {
                // The bytes are logged before the write, so a write that fails still shows in the
                // log.
                logBytes(false, arr, offset, size);
                getOperation().write(arr, offset, size);
            } catch (RuntimeException ex) {
                logLine(StringDecoder.decode(new byte[]{}) + ex.getMessage());

                disposeIfNeeded();

                throw ex;
            }
        }
    }

    public void writeLabeledRange(byte[] arr, int offset, int size, String label) {
        synchronized (writeLock) {
            try {
                // Only the label goes to the log, not the bytes written.
                logEntryText(false, label);

                getOperation().write(arr, offset, size);
            } catch (RuntimeException ex) {
                logLine(StringDecoder.decode(new byte[]{}) + ex.getMessage());

                disposeIfNeeded();

                throw ex;
            }
        }
    }

    public void copyFrom(Stream source) {
        // Copies in chunks from a rented buffer until read returns 0 or less. With full reads,
        // 70000 bytes go out as 32768, 32768 and 4464. buf.length, not chunkSize, limits each
        // read, and the buffer is returned in finally even if a write throws.
        int chunkSize = 32768;

        byte[] buf = getPool().getByteArrayPool().rent(chunkSize);
        int readed;
        try {
            while ((readed = source.read(buf, 0, buf.length)) > 0) {
                writeRange(buf, 0, readed);
            }
        } finally {
            getPool().getByteArrayPool().return_(buf);
        }
    }

    protected final void logMessage(String message) {
        logEntryText(false, message);
    }

    protected final void logBytes(boolean fromServer, byte[] arr, int offset, int size) {
        // Does nothing when no logger is set. The range is copied, so the log entry keeps its own
        // bytes even if the caller reuses arr.
        if (getPool().getClient().getLogger() == null) {
            return;
        }

        byte[] copy = new byte[size];
        Array.copy(Array.boxing(arr), offset, Array.boxing(copy), 0, size);

        logEntry(fromServer, copy);
    }

    protected final void logLabeled(String label, byte[] message, int offset, int size) {
        // Needs logging enabled; the bytes are turned into text with the platform default charset.
        if (!getPool().getClient().getEnableLogger()) {
            return;
        }

        logLine(label + " " + new String(message, offset, size));
    }

    protected final void logLine(String message) {
        // Writes only when logging is enabled and a logger exists.
        if (!getPool().getClient().getEnableLogger()) {
            return;
        }

        Logger logger = getPool().getClient().getLogger();
        if (logger == null) {
            return;
        }

        logger.writeLine(StringDecoder.decode(new byte[]{}) + message);
    }

    /**
     * Unlike logLine, this checks only for a logger, not the enable flag. The four context
     * arguments are the connection id, the protocol name, a direction marker chosen by fromServer,
     * and the current time.
     */
    protected final void logEntry(boolean fromServer, byte[] message) {
        Logger logger = getPool().getClient().getLogger();
        if (logger == null) {
            return;
        }

        Dictionary<String, String> data = new Dictionary<String, String>();
        data.addItem(ContextualLogFormatter.KEY_FIRST_ARG, IntFormatter.format(getConnectionId()));
        data.addItem(ContextualLogFormatter.KEY_SECOND_ARG, this.getProtocolName());
        data.addItem(ContextualLogFormatter.KEY_THIRD_ARG, fromServer ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        data.addItem(ContextualLogFormatter.KEY_FOURTH_ARG, DateTime.getNow().toString());

        LogEntry entry = new LogEntry(message, data);
        logger.writeLine(entry);
    }

    /**
     * Takes the same context arguments as logEntry, but with a text message instead of bytes.
     */
    protected final void logEntryText(boolean fromServer, String message) {
        Logger logger = getPool().getClient().getLogger();
        if (logger == null) {
            return;
        }

        Dictionary<String, String> data = new Dictionary<String, String>();
        data.addItem(ContextualLogFormatter.KEY_FIRST_ARG, IntFormatter.format(getConnectionId()));
        data.addItem(ContextualLogFormatter.KEY_SECOND_ARG, getProtocolName());
        data.addItem((ContextualLogFormatter.KEY_THIRD_ARG), fromServer ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        data.addItem(ContextualLogFormatter.KEY_FOURTH_ARG, DateTime.getNow().toString());

        LogEntry entry = new LogEntry(message, data);
        logger.writeLine(entry);
    }

    protected abstract String getProtocolName();

    public final void flush() {
        synchronized (this.writeLock) {
            // Calls clear on the operation under writeLock.
            getOperation().clear();
        }
    }

    public abstract void processCallback(ImapSession session);

    @Override
    public void dispose() {
        try {
            // Only the first call tears down. It sets the disposed flags first, so sendRequest
            // rejects new requests while teardown runs. Errors from callback and transport
            // disposal are swallowed, so the operation is still released.
            if (!isDisposed()) {
                setDisposed(true);

                getConnection().setDisposed(true);

                try {
                    callbacks.dispose();
                } catch (Throwable ex) {
                }

                try {
                    transport.dispose();
                } catch (Throwable ex1) {
                }
                releaseOperation();
            }
            setDisposed(true);
        } catch (RuntimeException ex2) {
            logLine(StringDecoder.decode(new byte[]{}) + ex2.getMessage());
        }
    }

    /**
     * A close error is logged and the field is still set to null, so a second call does nothing.
     */
    protected void releaseOperation() {
        if (getOperation() != null) {
            try {
                getOperation().close();
            } catch (Throwable ex) {
                logLine(StringDecoder.decode(new byte[]{}) + ex.getMessage());
            }
            this.setOperation(null);
        }
    }

    /**
     * Called from the read and write error paths.
     */
    public final void disposeIfNeeded() {
        if (isDisposeOnError()) {
            dispose();
        }
    }

    @Override
    public String toString() {
        // A parent id of -1 selects the one-argument format.
        if (getParentId() == -1) {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getConnectionId()});
        } else {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getConnectionId(), getParentId()});
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on the connection id, with pool and parent id ignored, which matches
        // hashCode.
        ClientSession other = TypeConverter.asType(obj, ClientSession.class);
        if (other == null) {
            return false;
        }

        return other.getConnectionId() == getConnectionId();
    }

    @Override
    public int hashCode() {
        return IntFormatter.hashOf(this.connectionId);
    }
}
