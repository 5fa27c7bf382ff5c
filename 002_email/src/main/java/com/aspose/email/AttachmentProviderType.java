/*
 * Integer codes for two attachment provider kinds, registered by name with the shared enum
 * registry when the class loads.
 */
package com.aspose.email;

public final class AttachmentProviderType extends com.aspose.email.system.Enum {
    private AttachmentProviderType() {
    }

    public static final int OneDrivePro = 0x0;
    public static final int OneDriveConsumer = 0x1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentProviderType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), OneDrivePro);
                addConstant(StringDecoder.decode(new byte[]{}), OneDriveConsumer);
            }
        });
    }
}
