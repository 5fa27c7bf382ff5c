package com.aspose.email;

/**
 An authentication mechanism that needs the name of the server host (to name the service it
 authenticates to) before it builds its answers.
*/
interface HostConnectionHandler extends ConnectionHandler
{
	/**
	 Sets the name of the server host.
	*/
	void setHost(String host);
}
