/*
 * A pooled POP3 connection using Pop3Transport. It caches a UIDL map, read and written under
 * lockObject and cleared by clearConnection. processCallback connects through ConnectOperation,
 * and onInitialize logs out.
 */
package com.aspose.email;

class Pop3Session2 extends ClientSession {
	private UidlMap connection2;

	private final Object lockObject = new Object();

	Pop3Session2(ConnectionPool pool, ConnectionHandler[] handlers, int connectionCount, int timeout) {
		super(pool, handlers, connectionCount, timeout);
		transport = new Pop3Transport(this);
	}

	@Override
	protected String getProtocolName() {
		return StringDecoder.decode(new byte[] {});
	}

	final void clearConnection() {
		setConnection(null);
	}

	final UidlMap getConnection3() {
		synchronized (lockObject) {
			return connection2;
		}
	}

	final void setConnection(UidlMap value) {
		synchronized (lockObject) {
			connection2 = value;
		}
	}

	@Override
	public void processCallback(ImapSession callbacks) {
		// With no callback session it connects as itself; a cancellation becomes Pop3Exception.
		try {
			(callbacks == null ? new ConnectOperation(this) : new ConnectOperation((Pop3BaseSession) callbacks)).run();
		} catch (OperationCanceledException e) {
			throw new Pop3Exception("Unable connect to the server.");
		}
	}

	@Override
	public void onInitialize() {
		// Errors during dispose or logout are ignored, so a pool release never fails because of
		// them.
		try {
			getCallbacks().dispose();
			new Pop3LogoutTask(new Pop3Session(this)).run();
		} catch (RuntimeException e) {
		}
	}
}
