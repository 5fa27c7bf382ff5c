/*
 * Names one connection of a pool by connection id and parent id, and keeps a disposed flag under a
 * lock. Once disposed, the getters throw, which makes toString and matches throw too. The pool's
 * main connection refuses manual disposal.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class SessionConnection implements IConnection {
    private final int connectionId;
    private final int parentId;
    private final ConnectionPool pool;

    private volatile boolean disposed;


    /**
     * The constructor.
     *
     * @param connectionId The connection.
     * @param parentId     The parent connection.
     */
    public SessionConnection(ConnectionPool pool, int connectionId, int parentId) {
        this.connectionId = connectionId;
        this.parentId = parentId;
        this.pool = pool;
    }

    /**
     * A value of -1 means no parent, as toString shows.
     */
    public final int getParentId() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return this.parentId;
    }

    /**
     * Gets the connection id.
     */

    @Override
    public final int getConnectionId() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return this.connectionId;
    }

    /**
     * Gets the connection pool.
     */

    public final ConnectionPool getPool() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return this.pool;
    }

    /**
     * Gets whether the conection is disposed.
     */

    @Override
    public final boolean isDisposed() {
        synchronized (disposeLock) {
            return disposed;
        }
    }

    private final Object disposeLock = new Object();

    final void setDisposed(boolean value) {
        synchronized (disposeLock) {
            disposed = value;
        }
    }

    @Override
    public final void dispose() {
        // Repeat calls return at once. A connection whose id equals the pool's instance id counts
        // as the main connection and throws instead of being disposed.
        if (isDisposed()) {
            return;
        }

        if (pool.getInstanceId() == getConnectionId()) {
            throw new AsposeException("Main connection can not be disposed manually.");
        } else {
            setDisposed(true);
            pool.closeConnections(new int[]{this.getConnectionId()});
        }
    }

    @Override
    public String toString() {
        // A parent id of -1 selects the one-argument format; otherwise the parent id is formatted
        // as well.
        if (getParentId() == -1) {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getConnectionId()});
        } else {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getConnectionId(), getParentId()});
        }
    }

    @Override
    public boolean equals(Object obj) {
        return matches(TypeConverter.asType(obj, SessionConnection.class));
    }

    /**
     * Null gives false. Otherwise the connections must share connection id, parent id and the same
     * pool reference. The getters throw if either side is disposed.
     */
    public final boolean matches(SessionConnection other) {
        return other != null &&
                getConnectionId() == other.getConnectionId() &&
                getParentId() == other.getParentId() &&
                getPool() == other.getPool();
    }
}
