package com.aspose.email;

/**
 * Represents AttachmentPermissionType enum.
 */
public final class AttachmentPermissionType extends com.aspose.email.system.Enum {
    private AttachmentPermissionType() {
    }

    /**
     * No permissions.
     */
    public static final int None = 0x0;
    /**
     * Recipient can view the attachment as well as internal metadata.
     */
    public static final int RecipientsCanView = 0x1;
    /**
     * Recipient can modify the attachment.
     */
    public static final int RecipientsCanEdit = 0x2;
    /**
     * Anyone can view the attachment as well as internal metadata.
     */
    public static final int AnyoneCanView = 0x3;
    /**
     * Anyone can modify the attachment.
     */
    public static final int AnyoneCanEdit = 0x4;
    /**
     * Organization can view the attachment as well as internal metadata.
     */
    public static final int OrganizationCanView = 0x5;
    /**
     * Organization can modify the attachment.
     */
    public static final int OrganizationCanEdit = 0x6;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentPermissionType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), RecipientsCanView);
                addConstant(StringDecoder.decode(new byte[]{}), RecipientsCanEdit);
                addConstant(StringDecoder.decode(new byte[]{}), AnyoneCanView);
                addConstant(StringDecoder.decode(new byte[]{}), AnyoneCanEdit);
                addConstant(StringDecoder.decode(new byte[]{}), OrganizationCanView);
                addConstant(StringDecoder.decode(new byte[]{}), OrganizationCanEdit);
            }
        });
    }
}
