package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the whole folder access with detailed reading access .
 * */
public final class ExchangeFolderPermissionReadAccess extends Enum {
    /**
     * The None permission read access level.
     */
    public static final int None = 0x00000000;

    /**
     * The FullDetails permission level can see all the items and properties of this folder.
     */
    public static final int FullDetails = 0x00000001;

    private ExchangeFolderPermissionReadAccess() {
    }

    static {
        register(new SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionReadAccess.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionReadAccess.FullDetails);
            }
        });
    }
}
