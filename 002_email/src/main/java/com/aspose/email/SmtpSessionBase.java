/*
 * Base for SMTP sessions. It narrows the inherited client session and connection pool to the SMTP
 * handler and pool types, so subclasses reach SMTP settings directly.
 */
package com.aspose.email;

abstract class SmtpSessionBase extends ImapSession

{
	public SmtpSessionBase(String debugName, ClientSession context)
	{
		super(debugName, context);
	}

	public SmtpSessionBase(String debugName, IConnection context)
	{
		super(debugName, context);
	}

	public SmtpSessionBase(String debugName, SmtpConnectionHandler context)
	{
		super(debugName, context);
	}

	public SmtpSessionBase(String debugName, EmailClient context)
	{
		super(debugName, context);
	}

	public SmtpSessionBase(String debugName, ImapSession context)
	{
		super(debugName, context);
	}

	/**
	 * The cast fails with ClassCastException if the session's client session is not an
	 * SmtpConnectionHandler.
	 */
	public SmtpConnectionHandler getHandler()
	{
		return (SmtpConnectionHandler)super.getClientSession();
	}

	public SmtpConnectionPool getClientState()
	{
		return (SmtpConnectionPool)super.getConnectionPool();
	}

	/**
	 * These overrides route the base-class getters through the narrowed getters, so both return
	 * the same objects.
	 */
	@Override
	public ConnectionPool getConnectionPool()
	{
		return this.getClientState();
	}

	@Override
	public ClientSession getClientSession()
	{
		return this.getHandler();
	}
}
