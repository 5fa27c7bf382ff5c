package com.aspose.email.internal.cms;

import org.bouncycastle.cms.SignerInformation;

import com.aspose.email.system.security.cryptography.X509Certificate2;

/**
 * One signer of CMS signed data with the certificate that the data carries for it.
 */
public final class SignerEntry {
	private final SignerInformation signerInformation;
	private final X509Certificate2 certificate;

	SignerEntry(SignerInformation signerInformation, X509Certificate2 certificate) {
		this.signerInformation = signerInformation;
		this.certificate = certificate;
	}

	SignerInformation getSignerInformation() {
		return signerInformation;
	}

	/**
	 * The signer's certificate, or null if the signed data does not carry it.
	 */
	public X509Certificate2 getCertificate() {
		return certificate;
	}
}
