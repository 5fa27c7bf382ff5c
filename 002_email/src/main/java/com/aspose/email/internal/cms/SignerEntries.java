/*
 * Parses CMS signed data with Bouncy Castle and matches each signer to a certificate from the
 * data's own certificate store. It checks the signature with that certificate and keeps the
 * signers, in order, as SignerEntry objects for iteration. All parsing and checking happens in the
 * constructor, so a built instance holds only signers that passed the check or had no certificate
 * to check against.
 */
package com.aspose.email.internal.cms;

import java.util.Collection;
import java.util.Iterator;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.util.Store;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.security.cryptography.X509Certificate2;

/**
 * The signers of CMS signed data, each checked against its certificate.
 */
public final class SignerEntries implements Iterable<SignerEntry> {
	private final List<SignerEntry> entries = new List<SignerEntry>();

	/**
	 * Reads the signed data (with its detached content, if any) and verifies every signer
	 * whose certificate the data carries.
	 */
	public SignerEntries(byte[] signedData, DetachedContent content) {
		try {
			// Detached content means the signature covers bytes held outside the signed data, so
			// those bytes must be supplied for the digest check.
			CMSSignedData cms = content == null
					? new CMSSignedData(signedData)
					: new CMSSignedData(content.toTypedData(), signedData);
			Store<X509CertificateHolder> certificates = cms.getCertificates();
			JcaX509CertificateConverter converter = new JcaX509CertificateConverter();

			for (SignerInformation signer : cms.getSignerInfos().getSigners()) {
				X509Certificate2 certificate = null;
				Collection<X509CertificateHolder> matches = certificates.getMatches(signer.getSID());
				Iterator<X509CertificateHolder> it = matches.iterator();
				// Only the first certificate matching the signer id is used; with no match, the
				// signer is added with a null certificate and is not checked.
				if (it.hasNext()) {
					X509CertificateHolder holder = it.next();
					// One bad signature throws and ends construction, so the caller never gets a
					// partial list.
					if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(holder))) {
						throw new InvalidOperationException("The signature is not valid.");
					}
					certificate = new X509Certificate2(converter.getCertificate(holder));
				}
				entries.addItem(new SignerEntry(signer, certificate));
			}
		} catch (CMSException e) {
			// Library failures are rethrown as InvalidOperationException with the original
			// exception as the cause.
			throw new InvalidOperationException(e.getMessage(), e);
		} catch (java.security.GeneralSecurityException e) {
			throw new InvalidOperationException(e.getMessage(), e);
		} catch (org.bouncycastle.operator.OperatorCreationException e) {
			throw new InvalidOperationException(e.getMessage(), e);
		}
	}

	public Iterator<SignerEntry> iterator() {
		return entries.iterator();
	}
}
