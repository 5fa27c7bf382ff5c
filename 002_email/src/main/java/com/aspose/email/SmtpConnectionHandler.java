/*
 * Client session for SMTP. It installs an SmtpResponseReader as its transport, and on callback it
 * runs an SmtpConnectSession bound to the given session, or to itself when that is null.
 */
package com.aspose.email;

class SmtpConnectionHandler extends ClientSession

{
	SmtpConnectionHandler(ConnectionPool pool, ConnectionHandler[] handlers, int id, int connectionId)
	{
		super(pool, handlers, id, connectionId);
		this.transport = new SmtpResponseReader(this);
	}

	@Override
	protected String getProtocolName()

	{
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	public void processCallback(ImapSession context)

	{
		SmtpConnectSession object = context == null ? new SmtpConnectSession(this) : new SmtpConnectSession(context);
		object.execute();
	}
}
