package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 A private key and its certificate chain, as S/MIME signing and decryption use them.
*/
public class SmimeKey
{
    private final PrivateKey privateKey;

    private final X509Certificate[] certificateChain;

    private SmimeKey(PrivateKey privateKey, X509Certificate[] certificateChain)
    {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }

    /**
     Loads the key and certificate chain from a PFX (PKCS #12) store: the first entry that holds a private key.
     @param stream The content of the store.
     @param password The password of the store (and of the key).
     @return The key.
    */
    public static SmimeKey loadPFX(InputStream stream, char[] password)
    {
        try
        {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(stream, password);
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements())
            {
                String alias = aliases.nextElement();
                if (!store.isKeyEntry(alias))
                {
                    continue;
                }
                Key key = store.getKey(alias, password);
                if (!(key instanceof PrivateKey))
                {
                    continue;
                }
                List<X509Certificate> chain = new ArrayList<X509Certificate>();
                Certificate[] certificates = store.getCertificateChain(alias);
                if (certificates != null)
                {
                    for (Certificate certificate : certificates)
                    {
                        if (certificate instanceof X509Certificate)
                        {
                            chain.add((X509Certificate) certificate);
                        }
                    }
                }
                return new SmimeKey((PrivateKey) key, chain.toArray(new X509Certificate[0]));
            }
        }
        catch (IOException e)
        {
            throw new AsposeException("The PFX store cannot be read.", e);
        }
        catch (GeneralSecurityException e)
        {
            throw new AsposeException("The PFX store cannot be read.", e);
        }
        throw new AsposeException("The PFX store holds no private key.");
    }

    /**
     Makes a key of the certificate and its private key.
     @param certificate The certificate with its private key.
     @return The key.
    */
    static SmimeKey fromCertificate(com.aspose.email.system.security.cryptography.X509Certificate2 certificate)
    {
        ArgumentGuard.notNull(certificate, "certificate");
        return new SmimeKey(certificate.getPrivateKey(), new X509Certificate[] { certificate.getCertificate() });
    }

    /**
     Gets the private key.
    */
    public final PrivateKey getPrivateKey()
    {
        return privateKey;
    }

    /**
     Gets the certificate of the key (the first of its chain), or null.
    */
    public final X509Certificate getCertificate()
    {
        return certificateChain.length == 0 ? null : certificateChain[0];
    }

    /**
     Gets the certificate chain of the key, starting with its own certificate.
    */
    public final X509Certificate[] getCertificateChain()
    {
        return certificateChain.clone();
    }
}
