/*
 * Defines the mail store backup options as int constants and registers the same names and values
 * with the library's Enum support as a flagged enum. None is 0 and Recursive is 1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Mail store backup options
 */
public final class BackupOptions extends Enum {
    private BackupOptions() {
        super();
    }

    static {
        // The registered values 0 and 1 must stay in step with the None and Recursive constants
        // below.
        register(new FlaggedEnum(BackupOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
            }
        });

    }

    /**
     * Don't include any sub-directories
     */
    public static final int None = 0;
    /**
     * Include sub-directories
     */
    public static final int Recursive = 1;
}
