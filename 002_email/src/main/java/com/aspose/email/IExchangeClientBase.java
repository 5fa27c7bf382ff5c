package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The connection settings of an Exchange client.
 */
public interface IExchangeClientBase
{
	/** Gets the proxy. */
	WebProxy getProxy();

	/** Sets the proxy. */
	void setProxy(WebProxy value);

	/** Gets the credentials. */
	ICredentials getCredentials();

	/** Sets the credentials. */
	void setCredentials(ICredentials value);

	/** Gets the timeout of the requests, in milliseconds. */
	int getTimeout();

	/** Sets the timeout of the requests, in milliseconds. */
	void setTimeout(int value);

	/** Releases the resources of the client. */
	void dispose();

	/** Closes the client. */
	void close();
}
