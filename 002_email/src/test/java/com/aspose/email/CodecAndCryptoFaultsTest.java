/*
 * Checks a Base64 decoder, a stream over a seekable file channel, and finding recipient
 * certificates in S/MIME enveloped data. The channel tests use a temporary file and confirm
 * truncation and end of data, both through the stream and on disk. The crypto test builds a
 * self-signed RSA certificate with its key, packs both into a password-protected PKCS12 blob, and
 * loads it back as an SmimeKey. It then encrypts a short message to that certificate with
 * AES-128-CBC and expects exactly that one certificate back.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodecAndCryptoFaultsTest
{
    @Test
    void base64DecodeSkipsNonAsciiByte()
    {
        // Q, U, J and D decode to ABC; the non-ASCII byte 0xE9 in between must be skipped, not
        // treated as data.
        byte[] data = { 'Q', 'U', (byte) 0xE9, 'J', 'D' };
        assertArrayEquals("ABC".getBytes(StandardCharsets.US_ASCII), Base64Codec.decode(data));
    }

    @Test
    void channelStreamSetLengthTruncates(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("data.bin");
        Files.write(file, "0123456789".getBytes(StandardCharsets.US_ASCII));
        try (SeekableByteChannel channel = Files.newByteChannel(file, StandardOpenOption.READ, StandardOpenOption.WRITE))
        {
            ChannelStream stream = new ChannelStream(channel);
            // Ten bytes cut to four: the stream's length and, after the channel closes, the file
            // size must both be 4.
            stream.setLength(4);
            assertEquals(4, stream.getLength());
        }
        assertEquals(4, Files.size(file));
    }

    @Test
    void channelStreamReadByteEndsAtEndOfChannel(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("one.bin");
        Files.write(file, new byte[] { 'A' });
        try (SeekableByteChannel channel = Files.newByteChannel(file, StandardOpenOption.READ))
        {
            ChannelStream stream = new ChannelStream(channel);
            // The single byte comes back as its value, then the next read returns -1 at the end of
            // the channel.
            assertEquals('A', stream.readByte());
            assertEquals(-1, stream.readByte());
        }
    }

    @Test
    void recipientCertificatesFoundInEnvelope() throws Exception
    {
        // Subject and issuer share one name, so the certificate is self-signed. It is valid from a
        // minute ago to an hour ahead, so it is in date while the test runs.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Recipient");
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(7), new Date(System.currentTimeMillis() - 60000L),
                        new Date(System.currentTimeMillis() + 3600000L), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));

        // The PKCS12 store lives in memory only; loading with nulls creates it empty before the
        // key entry is added.
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        char[] password = "secret".toCharArray();
        store.setKeyEntry("key", pair.getPrivate(), password, new X509Certificate[] { cert });
        ByteArrayOutputStream pfx = new ByteArrayOutputStream();
        store.store(pfx, password);
        SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(pfx.toByteArray()), password);

        CMSEnvelopedDataGenerator enveloped = new CMSEnvelopedDataGenerator();
        // One key-transport recipient built from the certificate, so the envelope names exactly
        // one recipient.
        enveloped.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(cert));
        byte[] encrypted = enveloped.generate(new CMSProcessableByteArray("hello".getBytes(StandardCharsets.US_ASCII)),
                new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();

        // found.contains relies on certificate equality, which compares encoded forms.
        Collection<X509Certificate> found = PalCryptographyBC.getRecipientCertificates(encrypted, key);
        assertEquals(1, found.size());
        assertTrue(found.contains(cert));
    }
}
