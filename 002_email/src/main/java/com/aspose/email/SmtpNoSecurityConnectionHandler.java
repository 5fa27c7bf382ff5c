/*
 * Handler the pool builds when its mode is not 0; processCallback is empty, so no connect session
 * ever starts on callback.
 */
package com.aspose.email;

class SmtpNoSecurityConnectionHandler extends SmtpConnectionHandler

{
	SmtpNoSecurityConnectionHandler(ConnectionPool pool, ConnectionHandler[] handlers, int id, int connectionId)
	{
		super(pool, handlers, id, connectionId);
		this.transport = new SmtpResponseReader(this);
	}

	@Override
	public void processCallback(ImapSession context)

	{
	}
}
