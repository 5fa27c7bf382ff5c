package com.aspose.email.internal.net;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.ICredentials;

/**
 * A proxy for web requests (the .NET IWebProxy).
 */
public interface IWebProxy
{
	ICredentials getCredentials();

	/** The proxy to use for destination. */
	Uri getProxy(Uri destination);

	/** Whether host is reached without the proxy. */
	boolean isBypassed(Uri host);
}
