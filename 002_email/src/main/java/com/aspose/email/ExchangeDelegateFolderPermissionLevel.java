/*
 * Integer delegate permission levels: None through Custom use the consecutive values 0 to 4, and
 * NotSpecified (-1) marks a level that was not given. These are not the bit masks of
 * ExchangeFolderPermissionLevel: here 3 means Editor, while the folder enum uses 3 for Reviewer
 * and 0x57 for Editor, so values must not be passed between the two.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Delegate folder permission level.
 * */
public final class ExchangeDelegateFolderPermissionLevel extends Enum {
    /**
     * The permission level is not specified.
     */
    public static final int NotSpecified = -1;

    /**
     * The None permission level.
     */
    public static final int None = 0x00000000;

    /**
     * The Reviewer permission level.
     */
    public static final int Reviewer = 0x00000001;

    /**
     * The Author permission level.
     */
    public static final int Author = 0x00000002;

    /**
     * The Editor permission level.
     */
    public static final int Editor = 0x00000003;

    /**
     * The Custom permission level.
     */
    public static final int Custom = 0x00000004;

    private ExchangeDelegateFolderPermissionLevel() {
    }

    static {
        register(new SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class) {
            {
                // Added like the others, so the registered set covers -1 as well as 0 to 4.
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.NotSpecified);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.Author);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.Editor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateFolderPermissionLevel.Custom);
            }
        });
    }
}
