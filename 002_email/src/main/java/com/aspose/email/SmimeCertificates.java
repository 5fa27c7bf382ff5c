/*
 * Static helpers over CMS data built with Bouncy Castle. getSigners wraps signed bytes and
 * optional detached content in a SignerEntries. getEncryptionCertificates matches each recipient
 * of enveloped data against every certificate of a store.
 */
package com.aspose.email;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;

import com.aspose.email.internal.cms.DetachedContent;
import com.aspose.email.internal.cms.SignerEntries;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.security.cryptography.X509Certificate2;
import com.aspose.email.system.security.cryptography.X509Store;

/**
 * Reads the certificates of S/MIME (CMS) data.
 */
final class SmimeCertificates {
	private SmimeCertificates() {
	}

	/**
	 * Returns the signers of the signed data, verified over the detached content when it is given.
	 */
	static SignerEntries getSigners(byte[] signedData, DetachedContent content) {
		return new SignerEntries(signedData, content);
	}

	/**
	 * Returns the certificates of the store that the enveloped data is encrypted for.
	 */
	static X509Certificate2[] getEncryptionCertificates(byte[] envelopedData, X509Store certificateStore) {
		List<X509Certificate2> list = new List<X509Certificate2>();
		// A null store gives an empty array rather than an exception.
		if (certificateStore == null) {
			return list.toArray(new X509Certificate2[0]);
		}

		try {
			// Malformed bytes throw CMSException here, and that surfaces as
			// InvalidOperationException.
			CMSEnvelopedData cms = new CMSEnvelopedData(envelopedData);
			for (RecipientInformation recipient : cms.getRecipientInfos().getRecipients()) {
				RecipientId rid = recipient.getRID();
				// A store certificate that matches several recipients is added once per match, so
				// the result can hold the same certificate more than once.
				for (X509Certificate certificate : certificateStore.getCertificates()) {
					if (rid.match(new X509CertificateHolder(certificate.getEncoded()))) {
						// A certificate that is already an X509Certificate2 is reused; any other
						// certificate is wrapped in a new one.
						list.addItem(certificate instanceof X509Certificate2
								? (X509Certificate2) certificate
								: new X509Certificate2(certificate));
					}
				}
			}
		} catch (CMSException e) {
			// Each of the three checked failures becomes an InvalidOperationException that keeps
			// the message and the cause, so callers only need to catch that one type.
			throw new InvalidOperationException(e.getMessage(), e);
		} catch (CertificateEncodingException e) {
			throw new InvalidOperationException(e.getMessage(), e);
		} catch (java.io.IOException e) {
			throw new InvalidOperationException(e.getMessage(), e);
		}
		return list.toArray(new X509Certificate2[0]);
	}
}
