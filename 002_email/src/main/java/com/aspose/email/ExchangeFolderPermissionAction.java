package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the action to apply permission on sub folders.
 * */
public final class ExchangeFolderPermissionAction extends Enum {
    /**
     * The action to remove permission on folders.
     */
    public static final int None = 0x00000000;

    /**
     * The action to set rights only on folders that are owned by the account.
     */
    public static final int Owned = 0x00000001;

    /**
     * The action to set rights on all folders.
     */
    public static final int All = 0x00000002;

    private ExchangeFolderPermissionAction() {
    }

    static {
        register(new SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionAction.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionAction.Owned);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionAction.All);
            }
        });
    }
}
