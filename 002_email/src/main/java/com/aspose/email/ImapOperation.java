/*
 * Base for IMAP operations that narrows the inherited accessors. getState and getClientContext
 * cast the base class's client session and connection pool to their IMAP types, and the overrides
 * of getConnectionPool and getClientSession route back through those casts. A stored value of
 * another type therefore fails with ClassCastException when read.
 */
package com.aspose.email;

abstract class ImapOperation extends ImapSession
{
	public ImapOperation(String userName, ClientSession settings)
	{
		super(userName, settings);
	}

	public ImapOperation(String userName, IConnection connection)
	{
		super(userName, connection);
	}

	public ImapOperation(String userName, ImapClientSession state)
	{
		super(userName, state);
	}

	public ImapOperation(String userName, EmailClient emailClient)
	{
		super(userName, emailClient);
	}

	public ImapOperation(String userName, ImapSession cmd)
	{
		super(userName, cmd);
	}

	public ImapClientSession getState()
	{
		return (ImapClientSession) super.getClientSession();
	}

	public void setState(ImapClientSession state)
	{
		super.setClientSession(state);
	}

	public ImapClientContext getClientContext()
	{
		return (ImapClientContext) super.getConnectionPool(); 
	}

	@Override
	public ConnectionPool getConnectionPool()
	{
		return getClientContext();
	}

	@Override
	public ClientSession getClientSession()
	{
		return getState();
	}
}
