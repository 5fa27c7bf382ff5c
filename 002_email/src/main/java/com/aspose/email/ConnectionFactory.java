/*
 * Builds a new TcpConnection as the StreamBuffer for a session and server endpoint, and leaves
 * connecting to the caller.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

class ConnectionFactory
{
	static StreamBuffer create(ClientSession clientSession, ServerEndpoint serverEndpoint, TimeSpan connectionTimeout, boolean secureConnection)
	{
		return new TcpConnection(clientSession, serverEndpoint, connectionTimeout, secureConnection);
	}
}
