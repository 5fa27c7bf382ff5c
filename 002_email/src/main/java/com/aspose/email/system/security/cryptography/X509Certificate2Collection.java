/*
 * Holds X509Certificate objects in a list and adds a whole array of X509Certificate2 wrappers at
 * once, in array order.
 */
package com.aspose.email.system.security.cryptography;

import java.security.cert.X509Certificate;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A list of certificates.
 */
public class X509Certificate2Collection extends List<X509Certificate> {

	private static final long serialVersionUID = 1L;

	public X509Certificate2Collection() {
	}

	public void addRange(X509Certificate2[] certificates) {
		if (certificates == null) {
			throw new ArgumentNullException("certificates");
		}
		// A null array is rejected before anything is added.
		for (X509Certificate2 certificate : certificates) {
			add(certificate);
		}
	}
}
