/*
 * Signs, verifies, encrypts and decrypts byte arrays as S/MIME CMS structures using Bouncy Castle,
 * and returns the encoded CMS bytes. Signing builds a certificate store and a signer generator
 * from the chain, attaches both to a streaming signed-data generator, and pushes the content
 * through it. Verification parses the blob, finds each signer's certificate in the embedded store
 * and checks that signer. Encryption adds one key-transport recipient per certificate and streams
 * the plaintext through a content encryptor, and decryption picks the recipient entry that matches
 * the key pair's certificate. The builders and converters receive the name from getProviderName,
 * and checked exceptions are rethrown wrapped in RuntimeException.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.smime.SMIMECapabilitiesAttribute;
import org.bouncycastle.asn1.smime.SMIMECapability;
import org.bouncycastle.asn1.smime.SMIMECapabilityVector;
import org.bouncycastle.asn1.smime.SMIMEEncryptionKeyPreferenceAttribute;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JcaAlgorithmParametersConverter;
import org.bouncycastle.util.Store;

class PalCryptographyBC {
    private static final String defaultProvider = StringDecoder.decode(new byte[] {});
    /**
     * The order matters: getProviderName walks this array and returns the first name that
     * java.security.Security has registered.
     */
    private static final String[] providerNames = { defaultProvider, "" };
    /**
     * The signature algorithm name that createSignerInfoGenerator hands to the builder for every
     * signature that sign produces.
     */
    public static final String signatureAlgorithm = StringDecoder.decode(new byte[] {});

    /**
     * encrypt uses these two defaults: plain RSA key transport and AES-256 in CBC mode for the
     * content.
     */
    public static final KeyEncapsulationAlgorithm defaultKeyEncapsulation = KeyEncapsulationAlgorithm.RSA;
    public static final ASN1ObjectIdentifier defaultContentEncryption = CMSAlgorithm.AES256_CBC;

    private static JcaCertStore createCertStore(X509Certificate[] certificates) {
        // Cloning lets Arrays.asList wrap a private copy rather than the caller's array; an empty
        // array gives an empty store.
        certificates = certificates.clone();
        List<X509Certificate> list = (certificates != null && certificates.length > 0) ? Arrays.asList(certificates) : new ArrayList<X509Certificate>();

        JcaCertStore certStore;
        try {
            certStore = new JcaCertStore(list);
        } catch (CertificateEncodingException e) {
            throw new RuntimeException(e);
        }
        return certStore;
    }

    /**
     * certificates[0] is taken as the signing certificate, so sender must be its private key. The
     * signed attributes (key preference and capabilities) are attached to every signer info it
     * builds. Any failure, including an empty array, surfaces as RuntimeException.
     */
    private static SignerInfoGenerator createSignerInfoGenerator(PrivateKey sender, X509Certificate[] certificates) {
        try {
            JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
            ASN1EncodableVector signedAttributes = createSignedAttributes(certificates);
            AttributeTable signedAttributesTable = new AttributeTable(signedAttributes);
            builder.setSignedAttributeGenerator(signedAttributesTable);
            builder.setProvider(getProviderName());
            X509Certificate certificate = certificates[0];
            SignerInfoGenerator generator = builder.build(signatureAlgorithm, sender, certificate);
            return generator;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two signed attributes are added: the encryption key preference, which names certificates[0]
     * by issuer and serial number as the certificate to encrypt replies to, and the list of
     * supported ciphers.
     */
    private static ASN1EncodableVector createSignedAttributes(X509Certificate[] certificates) {
        ASN1EncodableVector attributes = new ASN1EncodableVector();

        IssuerAndSerialNumber issuerSerial = createIssuerAndSerialNumber(certificates);
        SMIMEEncryptionKeyPreferenceAttribute preference = new SMIMEEncryptionKeyPreferenceAttribute(issuerSerial);
        attributes.add(preference);

        SMIMECapabilitiesAttribute capabilities = new SMIMECapabilitiesAttribute(createSmimeCapabilities());
        attributes.add(capabilities);

        return attributes;
    }

    /**
     * Capabilities are added in preference order, strongest first: AES-256, then AES-128, then
     * triple DES.
     */
    private static SMIMECapabilityVector createSmimeCapabilities() {
        SMIMECapabilityVector smimeCapabilities = new SMIMECapabilityVector();
        smimeCapabilities.addCapability(SMIMECapability.aES256_CBC);
        smimeCapabilities.addCapability(SMIMECapability.aES128_CBC);
        smimeCapabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
        return smimeCapabilities;
    }

    private static IssuerAndSerialNumber createIssuerAndSerialNumber(X509Certificate[] certificates) {
        X509Certificate certificate = certificates[0];
        BigInteger number = certificate.getSerialNumber();
        // The issuer is rebuilt from the principal's string form returned by getName, and then
        // paired with the serial number.
        X500Name issuer = new X500Name(certificate.getIssuerX500Principal().getName());
        IssuerAndSerialNumber issuerSerial = new IssuerAndSerialNumber(issuer, number);
        return issuerSerial;
    }

    private static CMSSignedDataStreamGenerator createSignedDataGenerator(JcaCertStore certStore, SignerInfoGenerator signerInfoGenerator) {
        try {
            CMSSignedDataStreamGenerator signedDataGenerator = new CMSSignedDataStreamGenerator();
            signedDataGenerator.addCertificates(certStore);
            signedDataGenerator.addSignerInfoGenerator(signerInfoGenerator);
            return signedDataGenerator;
        } catch (CMSException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * When detached is true, open is passed false, so the output holds only signatures and
     * certificates, and the caller must keep content to verify it later. When false, the content
     * is encapsulated in the output.
     */
    public static byte[] sign(byte[] content, PrivateKey sender, X509Certificate[] certificates, boolean detached) {
        JcaCertStore certStore = createCertStore(certificates);
        SignerInfoGenerator signerInfoGenerator = createSignerInfoGenerator(sender, certificates);
        CMSSignedDataStreamGenerator signedDataGenerator = createSignedDataGenerator(certStore, signerInfoGenerator);

        try {
            ByteArrayOutputStream cms_stream = new ByteArrayOutputStream();
            OutputStream signingStream = signedDataGenerator.open(cms_stream, !detached);
            signingStream.write(content);
            // Closing the signing stream is what computes the digest and writes the signer infos;
            // without it the output would be incomplete.
            signingStream.close();

            byte[] signed_content = cms_stream.toByteArray();
            return signed_content;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first certificate that matches the signer id is used. If there is no match, next()
     * throws, and verifySignature wraps that exception.
     */
    private static X509Certificate findCertificate(Store store, SignerId signerId) throws CertificateException {
        Collection<?> certHolderCollection = store.getMatches(signerId);
        X509CertificateHolder certHolder = (X509CertificateHolder)certHolderCollection.iterator().next();
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
        converter.setProvider(getProviderName());
        X509Certificate certificate = converter.getCertificate(certHolder);
        return certificate;
    }

    private static SignerInformationVerifier createVerifier(X509Certificate certificate) throws OperatorCreationException {
        JcaSimpleSignerInfoVerifierBuilder builder = new JcaSimpleSignerInfoVerifierBuilder();
        builder.setProvider(getProviderName());
        SignerInformationVerifier verifier = builder.build(certificate);
        return verifier;
    }

    /**
     * Parses an encapsulated signature and returns the content bytes stored inside it, without
     * checking any signature.
     */
    public static byte[] extractSignedContent(byte[] signedData) {
        try {
            CMSSignedData verifiedSignedData = new CMSSignedData(signedData);
            CMSProcessable signedContent = verifiedSignedData.getSignedContent();
            byte[] content = (byte[])signedContent.getContent();
            return content;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null content means the envelope must carry its own content; otherwise content is supplied
     * as the detached data. Each signer must verify, or the whole call throws, so a returned set
     * always means all signers passed. A HashSet merges a certificate that is shared by several
     * signers.
     */
    public static Collection<X509Certificate> verifySignature(byte[] signature_envelope, byte[] content) {
        try {
            Set<X509Certificate> verifiedCertificates = new HashSet<>();

            CMSSignedData verifiedSignedData;

            if (content == null) {
                verifiedSignedData = new CMSSignedData(signature_envelope);
            } else {
                CMSProcessableByteArray cmsContent = new CMSProcessableByteArray(content);
                verifiedSignedData = new CMSSignedData(cmsContent, signature_envelope);
            }

            Store certificates = verifiedSignedData.getCertificates();

            Collection signers = verifiedSignedData.getSignerInfos().getSigners();
            for (Iterator i = signers.iterator(); i.hasNext(); ) {
                SignerInformation signer = (SignerInformation)i.next();
                X509Certificate certificate = findCertificate(certificates, signer.getSID());
                // Each signer is checked against the certificate found for its own signer id in
                // the embedded store, not against a certificate from the caller.
                if (!signer.verify(createVerifier(certificate))) {
                    throw new RuntimeException(StringDecoder.decode(new byte[] {}));
                }
                verifiedCertificates.add(certificate);
            }
            return verifiedCertificates;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * RSA uses the generator's default key transport, while each OAEP variant uses its named
     * digest for both the OAEP hash and MGF1.
     */
    public enum KeyEncapsulationAlgorithm {
        RSA,
        RSA_OAEP_SHA224,
        RSA_OAEP_SHA256,
        RSA_OAEP_SHA384,
        RSA_OAEP_SHA512
    }

    public static byte[] encrypt(byte[] plaintext, Collection<X509Certificate> recipients) {
        return encryptWith(plaintext, recipients, defaultKeyEncapsulation, defaultContentEncryption);
    }

    public static byte[] encryptWith(byte[] plaintext, Collection<X509Certificate> recipients,
                                     KeyEncapsulationAlgorithm key_encapsulation, ASN1ObjectIdentifier algorithm) {
        try {
            CMSEnvelopedDataStreamGenerator enveloped = createEnvelopedGenerator(recipients, key_encapsulation);
            OutputEncryptor content_encryptor = createContentEncryptor(algorithm);
            ByteArrayOutputStream cms_stream = new ByteArrayOutputStream();
            // The CMS structure is completed only when close is called, which flushes the final
            // cipher block; cms_stream is read only after that.
            OutputStream encoding_stream = enveloped.open(cms_stream, content_encryptor);
            encoding_stream.write(plaintext);
            encoding_stream.close();
            byte[] encrypted_content = cms_stream.toByteArray();
            return encrypted_content;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one recipient info per certificate, each using the same key encapsulation choice and
     * the provider name.
     */
    private static CMSEnvelopedDataStreamGenerator createEnvelopedGenerator(Collection<X509Certificate> certificates,
                                                                            KeyEncapsulationAlgorithm key_encapsulation)
            throws CertificateEncodingException, InvalidAlgorithmParameterException {

        CMSEnvelopedDataStreamGenerator enveloped = new CMSEnvelopedDataStreamGenerator();
        for (X509Certificate cert : certificates) {
            JceKeyTransRecipientInfoGenerator info;
            if (key_encapsulation == KeyEncapsulationAlgorithm.RSA) {
                info = new JceKeyTransRecipientInfoGenerator(cert);
            } else {
                String digest = getOaepDigestName(key_encapsulation);
                // The OAEP parameters use the same digest for the hash and for MGF1, together with
                // the default specified-source parameter, and are encoded as an id_RSAES_OAEP
                // algorithm identifier.
                AlgorithmIdentifier algorithmIdentifier = new JcaAlgorithmParametersConverter()
                        .getAlgorithmIdentifier(PKCSObjectIdentifiers.id_RSAES_OAEP,
                                new OAEPParameterSpec(digest, StringDecoder.decode(new byte[] {}),
                                        new MGF1ParameterSpec(digest), PSource.PSpecified.DEFAULT));
                info = new JceKeyTransRecipientInfoGenerator(cert, algorithmIdentifier);
            }
            info.setProvider(getProviderName());
            enveloped.addRecipientInfoGenerator(info);
        }
        return enveloped;
    }

    /**
     * Maps each OAEP variant to its digest name. RSA reaches the throw, but
     * createEnvelopedGenerator sends RSA down its own branch and never calls this method with it.
     */
    private static String getOaepDigestName(KeyEncapsulationAlgorithm key_encapsulation)
            throws InvalidAlgorithmParameterException {
        if (key_encapsulation == KeyEncapsulationAlgorithm.RSA_OAEP_SHA224)
            return StringDecoder.decode(new byte[] {});
        if (key_encapsulation == KeyEncapsulationAlgorithm.RSA_OAEP_SHA256)
            return StringDecoder.decode(new byte[] {});
        if (key_encapsulation == KeyEncapsulationAlgorithm.RSA_OAEP_SHA384)
            return StringDecoder.decode(new byte[] {});
        if (key_encapsulation == KeyEncapsulationAlgorithm.RSA_OAEP_SHA512)
            return StringDecoder.decode(new byte[] {});
        throw new InvalidAlgorithmParameterException(
                StringDecoder.decode(new byte[] {})
                + key_encapsulation.name());
    }

    /**
     * The OID selects both the cipher and the mode, for example defaultContentEncryption for
     * AES-256-CBC.
     */
    private static OutputEncryptor createContentEncryptor(ASN1ObjectIdentifier algorithm) throws CMSException {
        return new JceCMSContentEncryptorBuilder(algorithm).setProvider(getProviderName()).build();
    }

    /**
     * Returns the certificates in the key pair's chain that at least one recipient of the message
     * names. An empty chain returns an empty set before the message is parsed.
     */
    public static Collection<X509Certificate> getRecipientCertificates(byte[] encrypted, SmimeKey key_pair) {
        try {
            Set<X509Certificate> certs = new HashSet<>();
            if (key_pair.getCertificateChain().length == 0)
                return certs;

            CMSEnvelopedData envelopedData = new CMSEnvelopedData(encrypted);
            Collection recipients = envelopedData.getRecipientInfos().getRecipients();
            for (Iterator i = recipients.iterator(); i.hasNext(); ) {
                RecipientInformation recipient = (RecipientInformation)i.next();
                // the certificates of the chain that the recipient names
                for (X509Certificate cert : key_pair.getCertificateChain()) {
                    // match compares the recipient identifier with the certificate, so a
                    // certificate is kept when the recipient names it.
                    if (recipient.getRID().match(new X509CertificateHolder(cert.getEncoded())))
                        certs.add(cert);
                }
            }
            return certs;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the key pair's own certificate is looked up among the recipients. If no recipient
     * matches, the call throws, and the private key must correspond to that certificate.
     */
    public static byte[] decrypt(byte[] encrypted, SmimeKey key_pair) {
        try {
            X509Certificate cert = key_pair.getCertificate();
            PrivateKey subscriberSignerKey = key_pair.getPrivateKey();

            CMSEnvelopedData envelopedData = new CMSEnvelopedData(encrypted);
            // The recipient id is built from the certificate's issuer, serial number and subject
            // key identifier, so a recipient that names the certificate either way is found.
            RecipientInformation recipient = (RecipientInformation)
                    envelopedData.getRecipientInfos().get(new JceKeyTransRecipientId(cert));
            if (null == recipient)
                throw new RuntimeException(
                        StringDecoder.decode(new byte[] {}));

            // The private key unwraps the content-encryption key from the recipient entry, and
            // getContent then decrypts the content with it.
            JceKeyTransEnvelopedRecipient rec = new JceKeyTransEnvelopedRecipient(subscriberSignerKey);
            rec.setProvider(getProviderName());
            byte[] content_data = recipient.getContent(rec);

            return content_data;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String[] getProviderNames() {
        return providerNames;
    }

    /**
     * Returns the first name in providerNames that Security has registered, or an empty string
     * when none is registered.
     */
    public static String getProviderName() {
        for (String provider : PalCryptographyBC.getProviderNames()) {
            if (Security.getProvider(provider) != null) {
                return provider;
            }
        }
        return "";
    }
}
