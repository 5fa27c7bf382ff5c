package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 Represents a connection of a mail client; a client may hold several of them, each with its own id.
*/
public interface IConnection extends IDisposable
{
	/**
	 Gets the id of the connection.
	*/
	int getConnectionId();

	/**
	 Gets whether the connection has been disposed.
	*/
	boolean isDisposed();
}
