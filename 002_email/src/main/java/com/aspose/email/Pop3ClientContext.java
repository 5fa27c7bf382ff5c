/*
 * A connection pool for POP3 with default port 110 that creates Pop3Session2 connections. It holds
 * the capability, flags and mask values read by the connect and batch code, each guarded by its
 * own lock.
 */
package com.aspose.email;

class Pop3ClientContext extends ConnectionPool {
	public Pop3ClientContext(EmailClient parent) {
		super(Pop3ClientContext.getProtocolName(), parent, 110);
	}

	public static String getProtocolName() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected ClientSession createConnection(int connectionCount, int timeout) {
		return new Pop3Session2(this, this.getAuthMechanisms(), connectionCount, timeout);
	}

	private final Object capabilityLock = new Object();

	private Boolean capability;

	/**
	 * When capability is unset and the context is not paused, getDefaultConnection runs outside
	 * the lock. The value read afterwards can still be null.
	 */
	public Boolean getCapability() {
		synchronized (capabilityLock) {
			if (capability != null) { return capability; }
		}
		if (!isPaused()) {
			getDefaultConnection();
		}
		synchronized (capabilityLock) {
			return capability;
		}
	}

	public void setCapability(boolean value) {
		synchronized (capabilityLock) {
			capability = value;
		}
	}

	/**
	 * A null value reads as 0.
	 */
	private Long flags = (long) 0;

	private final Object flagsLock = new Object();

	public long getFlags() {
		synchronized (flagsLock) {
			return flags == null ? 0 : flags.longValue();
		}
	}

	public void setFlags(long value) {
		synchronized (flagsLock) {
			flags = value;
		}
	}

	private long mask = 12884901935L;

	private final Object maskLock = new Object();

	public long getMask() {
		synchronized (maskLock) {
			return mask;
		}

	}

	public void setMask(long value) {
		synchronized (maskLock) {
			mask = value;
		}
	}

	@Override
	public int getDefaultPort() {
		return 110;
	}

	@Override
	protected void releaseConnection(ClientSession connection) {
		super.releaseConnection(connection);
		connection.onInitialize();
	}
}
