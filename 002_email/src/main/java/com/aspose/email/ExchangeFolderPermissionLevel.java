package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Folder permission level of the account.
 * */
public final class ExchangeFolderPermissionLevel extends Enum {
    /**
     * The None permission level.
     */
    public static final int None = 0x00000000;

    /**
     * The Folder Owner permission level.
     */
    public static final int Owner = 0x000003D7;

    /**
     * The Folder PublishingEditor permission level.
     */
    public static final int PublishingEditor = 0x000000D7;

    /**
     * The Folder Editor permission level.
     */
    public static final int Editor = 0x00000057;

    /**
     * The Folder PublishingAuthor permission level.
     */
    public static final int PublishingAuthor = 0x000000AF;

    /**
     * The Folder Author permission level.
     */
    public static final int Author = 0x0000002F;

    /**
     * The Folder NoneditingAuthor permission level.
     */
    public static final int NoneditingAuthor = 0x0000000F;

    /**
     * The Folder Reviewer permission level.
     */
    public static final int Reviewer = 0x00000003;

    /**
     * The Folder Contributor permission level.
     */
    public static final int Contributor = 0x00000005;

    /**
     * The Custom permission level.
     */
    public static final int Custom = 0x40000000;

    private ExchangeFolderPermissionLevel() {
    }

    static {
        register(new SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Owner);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.PublishingEditor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Editor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.PublishingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Author);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.NoneditingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Contributor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderPermissionLevel.Custom);
            }
        });
    }
}
