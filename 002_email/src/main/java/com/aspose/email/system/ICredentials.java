package com.aspose.email.system;

/**
 * Gives the credential to use for a resource and an authentication type.
 */
public interface ICredentials {
	NetworkCredential getCredential(java.net.URI uri, String authType);
}
