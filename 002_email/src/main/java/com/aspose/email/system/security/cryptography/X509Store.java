/*
 * Keeps a single in-memory list of certificates, adding each one at most once and removing on
 * request.
 */
package com.aspose.email.system.security.cryptography;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A store of certificates to look certificates up in.
 */
public class X509Store {

	private final X509Certificate2Collection certificates = new X509Certificate2Collection();

	public X509Store() {
	}

	/**
	 * Returns the live list, so changes made through it skip the repeat check in add.
	 */
	public X509Certificate2Collection getCertificates() {
		return certificates;
	}

	public void add(X509Certificate2 certificate) {
		if (certificate == null) {
			throw new ArgumentNullException("certificate");
		}
		// A certificate the list already contains is not added again.
		if (!certificates.contains(certificate)) {
			certificates.add(certificate);
		}
	}

	public void remove(X509Certificate2 certificate) {
		if (certificate == null) {
			throw new ArgumentNullException("certificate");
		}
		certificates.remove(certificate);
	}
}
