package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data of the event a connection pool raises when it releases (closes) one of its sessions.
*/
class ConnectionReleaseEvent extends EventArgs
{
	private final ClientSession connection;

	ConnectionReleaseEvent(ClientSession connection)
	{
		this.connection = connection;
	}

	/**
	 Gets the session that was released.
	*/
	final ClientSession getConnection()
	{
		return connection;
	}
}
