package com.aspose.util.java;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 Helpers for what the Java platform does differently: where the library's classes are loaded from,
 RSA public keys and date formatting.
*/
public final class JavaHelper
{
    private JavaHelper()
    {
    }

    /**
     Gets the folder of the jar (or class folder) the given class is loaded from; empty when unknown.
    */
    public static String getJarFolder(Class<?> type)
    {
        if (type == null || type.getProtectionDomain() == null)
        {
            return "";
        }
        CodeSource source = type.getProtectionDomain().getCodeSource();
        if (source == null || source.getLocation() == null)
        {
            return "";
        }
        File location = toFile(source.getLocation());
        if (location == null)
        {
            return "";
        }
        return location.isDirectory() ? location.getPath() : parentOf(location);
    }

    /**
     Gets the folder of the jar (or class folder) that holds the class of the given name, without
     loading it; empty when the class is not found.
    */
    public static String getJarFolder(String className)
    {
        if (className == null || className.length() == 0)
        {
            return "";
        }
        String resourceName = className.replace('.', '/') + ".class";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
        {
            loader = JavaHelper.class.getClassLoader();
        }
        URL resource = loader == null ? ClassLoader.getSystemResource(resourceName) : loader.getResource(resourceName);
        if (resource == null)
        {
            return "";
        }
        String path = resource.getPath();
        if ("jar".equals(resource.getProtocol()))
        {
            int separator = path.indexOf("!/");
            String jarPath = separator >= 0 ? path.substring(0, separator) : path;
            try
            {
                File jar = toFile(new URL(jarPath));
                return jar == null ? "" : parentOf(jar);
            }
            catch (java.net.MalformedURLException e)
            {
                return "";
            }
        }
        File classFile = toFile(resource);
        if (classFile == null)
        {
            return "";
        }
        // Climb from the class file to the root of its package folders.
        File root = classFile.getParentFile();
        for (int i = 0; root != null && i < className.split("\\.").length - 1; i++)
        {
            root = root.getParentFile();
        }
        return root == null ? "" : root.getPath();
    }

    /**
     Creates an RSA public key from its modulus and public exponent, each given in Base64 (big-endian bytes).
    */
    public static PublicKey createRsaPublicKey(String modulusBase64, String exponentBase64) throws GeneralSecurityException
    {
        BigInteger modulus = new BigInteger(1, Base64.getMimeDecoder().decode(modulusBase64));
        BigInteger exponent = new BigInteger(1, Base64.getMimeDecoder().decode(exponentBase64));
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    /**
     Formats a date and time with a java.text.SimpleDateFormat pattern: in the local time zone when
     toLocalTime is set, otherwise at the value's own offset from UTC.
    */
    public static String formatDateTime(DateTimeOffset value, String format, boolean toLocalTime)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        if (toLocalTime)
        {
            formatter.setTimeZone(TimeZone.getDefault());
        }
        else
        {
            long offsetMillis = value.getOffset().getTicks() / 10000L;
            formatter.setTimeZone(new SimpleTimeZone((int) offsetMillis, ""));
        }
        return formatter.format(DateTime.toJava(value.getUtcDateTime()));
    }

    private static File toFile(URL url)
    {
        if (!"file".equals(url.getProtocol()))
        {
            return null;
        }
        return new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8));
    }

    private static String parentOf(File file)
    {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null ? "" : parent.getPath();
    }
}
