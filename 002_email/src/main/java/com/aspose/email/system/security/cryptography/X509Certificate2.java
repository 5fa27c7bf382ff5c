/*
 * Wraps an existing X509Certificate together with an optional private key, so the pair can go
 * wherever an X509Certificate is expected. Each overridden certificate method forwards to the
 * wrapped certificate, so signature checks, encodings, dates and extensions describe that
 * certificate alone. The key is reachable only through getPrivateKey. Instances come from a ready
 * certificate, with or without a key, or from encoded bytes parsed by the standard X.509
 * CertificateFactory; the bytes path attaches no key.
 */
package com.aspose.email.system.security.cryptography;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * An X.509 certificate, with the private key that belongs to it when one is known.
 */
public class X509Certificate2 extends X509Certificate {

	private static final long serialVersionUID = 1L;

	/**
	 * Target of every forwarded call; the constructors never leave it null.
	 */
	private final X509Certificate certificate;
	/**
	 * May be null. Marked transient, so it is left out of any serialized form.
	 */
	private final transient PrivateKey privateKey;

	/**
	 * Leaves the key null, so getPrivateKey returns null for instances made this way.
	 */
	public X509Certificate2(X509Certificate certificate) {
		this(certificate, null);
	}

	/**
	 * Only the certificate is required; a null privateKey is accepted and stored as given.
	 */
	public X509Certificate2(X509Certificate certificate, PrivateKey privateKey) {
		if (certificate == null) {
			throw new ArgumentNullException("certificate");
		}
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	/**
	 * Reads a DER or PEM encoded certificate.
	 */
	public X509Certificate2(byte[] rawData) {
		// decode is static because it runs inside the constructor delegation, before this instance
		// exists.
		this(decode(rawData), null);
	}

	/**
	 * A null array is rejected here rather than inside the factory, so the caller gets
	 * ArgumentNullException naming rawData.
	 */
	private static X509Certificate decode(byte[] rawData) {
		if (rawData == null) {
			throw new ArgumentNullException("rawData");
		}
		try {
			// The standard X.509 factory reads either binary DER or PEM text between BEGIN and END
			// lines. From a stream holding several certificates it returns the first, which is why
			// the cast to X509Certificate holds.
			return (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(rawData));
		} catch (CertificateException e) {
			// The checked CertificateException is wrapped because neither decode nor the
			// constructor declares it; the original stays as the cause.
			throw new com.aspose.email.system.exceptions.Exception(e.getMessage(), e);
		}
	}

	/**
	 * Returns the wrapped instance itself, not a copy.
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}


	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		certificate.checkValidity();
	}

	@Override
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		certificate.checkValidity(date);
	}

	@Override
	public int getVersion() {
		return certificate.getVersion();
	}

	@Override
	public BigInteger getSerialNumber() {
		return certificate.getSerialNumber();
	}

	/**
	 * Answers with the X500Principal, so this and getIssuerX500Principal return the same kind of
	 * object.
	 */
	@Override
	public Principal getIssuerDN() {
		return certificate.getIssuerX500Principal();
	}

	/**
	 * As with the issuer, the subject comes back as an X500Principal.
	 */
	@Override
	public Principal getSubjectDN() {
		return certificate.getSubjectX500Principal();
	}

	@Override
	public javax.security.auth.x500.X500Principal getIssuerX500Principal() {
		return certificate.getIssuerX500Principal();
	}

	@Override
	public javax.security.auth.x500.X500Principal getSubjectX500Principal() {
		return certificate.getSubjectX500Principal();
	}

	@Override
	public Date getNotBefore() {
		return certificate.getNotBefore();
	}

	@Override
	public Date getNotAfter() {
		return certificate.getNotAfter();
	}

	@Override
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		return certificate.getTBSCertificate();
	}

	@Override
	public byte[] getSignature() {
		return certificate.getSignature();
	}

	@Override
	public String getSigAlgName() {
		return certificate.getSigAlgName();
	}

	@Override
	public String getSigAlgOID() {
		return certificate.getSigAlgOID();
	}

	@Override
	public byte[] getSigAlgParams() {
		return certificate.getSigAlgParams();
	}

	@Override
	public boolean[] getIssuerUniqueID() {
		return certificate.getIssuerUniqueID();
	}

	@Override
	public boolean[] getSubjectUniqueID() {
		return certificate.getSubjectUniqueID();
	}

	@Override
	public boolean[] getKeyUsage() {
		return certificate.getKeyUsage();
	}

	@Override
	public int getBasicConstraints() {
		return certificate.getBasicConstraints();
	}

	/**
	 * Only the wrapped certificate's encoding is returned, never the key. Certificate.equals
	 * compares encoded forms, so two wrappers of one certificate are equal whether or not either
	 * holds a key.
	 */
	@Override
	public byte[] getEncoded() throws CertificateEncodingException {
		return certificate.getEncoded();
	}

	/**
	 * Verifies the wrapped certificate's signature with the given public key; the stored private
	 * key plays no part.
	 */
	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		certificate.verify(key);
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		certificate.verify(key, sigProvider);
	}

	/**
	 * Text of the wrapped certificate only, so the private key never shows up in logs that print
	 * this object.
	 */
	@Override
	public String toString() {
		return certificate.toString();
	}

	@Override
	public PublicKey getPublicKey() {
		return certificate.getPublicKey();
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		return certificate.hasUnsupportedCriticalExtension();
	}

	@Override
	public Set<String> getCriticalExtensionOIDs() {
		return certificate.getCriticalExtensionOIDs();
	}

	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		return certificate.getNonCriticalExtensionOIDs();
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		return certificate.getExtensionValue(oid);
	}
}
