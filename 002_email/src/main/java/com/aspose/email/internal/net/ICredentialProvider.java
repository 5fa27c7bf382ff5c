package com.aspose.email.internal.net;

import com.aspose.email.system.NetworkCredential;

/**
 * Gives the credential for a host, port and authentication type (the .NET ICredentialsByHost).
 */
public interface ICredentialProvider
{
	NetworkCredential getCredential(String host, int port, String authenticationType);
}
