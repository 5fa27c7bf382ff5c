/*
 * Collects certificates for signing and encryption plus an optional error, and reports success
 * only while no error has been set.
 */
package com.aspose.email;

import com.aspose.email.system.security.cryptography.X509Certificate2Collection;

public class SmimeResult 
{
	/**
	 * Both collections start empty and are never replaced, so each getter returns this same
	 * non-null instance.
	 */
	private final X509Certificate2Collection signingCertificates = new X509Certificate2Collection();
	private final X509Certificate2Collection encryptionCertificates = new X509Certificate2Collection();

	private RuntimeException error;


	SmimeResult()
	{
	}
	
	/** 
	 Gets if operation completed successfully.
	 
	*/
	public final boolean isSuccess() {
		return error == null;
	}

	public final RuntimeException getError()
	{
		return error;
	}

	/**
	 * Setting null makes isSuccess return true again.
	 */
	final void setError(RuntimeException value)
	{
		this.error = value;
	}
	
	public final X509Certificate2Collection getSigningCertificates()
	{
		return signingCertificates;
	}
	
	public final X509Certificate2Collection getEncryptionCertificates()
	{
		return encryptionCertificates;
	}
}
