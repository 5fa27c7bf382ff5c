/*
 * Reads a PKCS#8 private key from PEM text. It drops the lines that begin with the decoded prefix,
 * joins the trimmed remaining lines, Base64-decodes the result and passes the bytes to a
 * KeyFactory. The file overload opens the file and delegates to the stream overload, which closes
 * the stream when it finishes.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class PemReader {
    public static PrivateKey getPrivateKey(String pemFile) {
        FileInputStream f = null;
        try {
            // A missing file is rethrown as RuntimeException before any parsing starts.
            f = new FileInputStream(pemFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }

        return PemReader.getPrivateKey(f);
    }

    public static PrivateKey getPrivateKey(InputStream pem) {
        try {
            StringBuilder pkcs8Lines = new StringBuilder();
            // Closing the reader also closes the stream passed in, including the FileInputStream
            // opened by the file overload.
            try (BufferedReader rdr = new BufferedReader(new InputStreamReader(pem))) {
                String line;

                while ((line = rdr.readLine()) != null) {
                    // Lines with the prefix are skipped, and every other line is trimmed and
                    // appended, so the Base64 body becomes one continuous string.
                    if (!line.startsWith(StringDecoder.decode(new byte[] {})))
                        pkcs8Lines.append(line.trim());
                }
            }
            byte[] pkcs8EncodedBytes = Base64Codec.decodeString(pkcs8Lines.toString());

            // extract the private key
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8EncodedBytes);
            // The key algorithm comes from a decoded name, so a key of any other algorithm fails
            // in generatePrivate.
            KeyFactory kf = KeyFactory.getInstance(StringDecoder.decode(new byte[] {}));
            PrivateKey privKey = kf.generatePrivate(keySpec);
            return privKey;
        } catch (Exception e) {
            // Any read, decode or key-generation failure is wrapped together with the decoded
            // message.
            throw new RuntimeException(StringDecoder.decode(new byte[] {}), e);
        }
    }
}
