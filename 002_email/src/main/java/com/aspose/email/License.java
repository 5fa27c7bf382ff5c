/*
 * Installs a product license from a path or name, an InputStream or a File. The InputStream and
 * File overloads both end in loadLicenseStream: the InputStream is wrapped with Stream.fromJava,
 * while the File is opened by its absolute path through FileOpener and the resulting FileStream is
 * disposed after loading. Each load creates a new LicenseValidator, and any RuntimeException
 * raised inside the try blocks is rethrown as InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.n.FileOpener;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/**
 *
 * Represents license.
 */
public class License {

    /**
     * Sets the license.
     *
     * @param licenseName License path or name.
     */
    public final void setLicense(String licenseName) {
        // constant switches: only the first branch is ever taken
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // build is assigned in each non-throwing branch, so Java's definite-assignment rule
        // accepts its later use.
        String build;
        switch (0) {
            case 0:
                build = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                build = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String oldBuild = build;
        // The null check sits outside the try, so this ArgumentNullException reaches the caller
        // unwrapped.
        if (licenseName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A new validator is made on every call; License itself keeps no state between calls.
        LicenseValidator validator = new LicenseValidator();
        // In getStackTrace, index 0 is getStackTrace itself, 1 is this method and 2 is its caller.
        try {
            // the caller's class name is passed along with the license name
            validator.setLicense(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
        } catch (RuntimeException ex) {
            // The original exception is not attached as the cause, so its details are lost to the
            // caller.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Sets the license.
     *
     * @param stream Stream instance that reading from a license file as a
     * stream.
     */
    public final void setLicense(InputStream stream) {
        // The caller's stream is not closed by this path; the caller remains responsible for it.
        loadLicenseStream(Stream.fromJava(stream));
    }

    /**
     * Package-private; shared by the InputStream and File overloads.
     */
    void loadLicenseStream(Stream stream) {
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String build;
        switch (0) {
            case 0:
                build = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                build = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // A null stream is rejected before any validator is created.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        try {
            LicenseValidator validator = new LicenseValidator();
            validator.loadLicense(stream);
        } catch (RuntimeException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String oldBuild = build;
    }

    /**
     * Sets the license.
     *
     * @param licenseFile A {@link java.io.File} object that reading from a license file.
     */
    public final void setLicense(File licenseFile) {
        // getAbsolutePath runs before loadLicenseFile's null check, so a null File throws
        // NullPointerException here instead of ArgumentNullException.
        loadLicenseFile(new FileOpener(licenseFile.getAbsolutePath()));
    }

    void loadLicenseFile(FileOpener opener) {
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String build;
        switch (0) {
            case 0:
                build = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                build = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (opener == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        try {
            FileStream stream = opener.open(3);

            // The finally block disposes the FileStream whether loading succeeds or throws.
            try {
                loadLicenseStream(stream);
            } finally {
                // If open returns null, nothing is disposed, and loadLicenseStream has already
                // thrown ArgumentNullException for that null stream.
                if (stream != null) {
                    stream.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from opening, loading or disposing the file is replaced here by
            // a single InvalidOperationException.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String oldBuild = build;
    }

}
