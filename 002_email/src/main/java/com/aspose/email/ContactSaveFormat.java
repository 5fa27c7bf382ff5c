package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the file format for saving a contact in a stream.
 * 
 */
public final class ContactSaveFormat extends Enum {
    private ContactSaveFormat() {
    }

    /**
     * Represents the vCard format.
     * 
     */
    public static final int VCard = 0;
    /**
     * Represents the WebDav format.
     * 
     */
    public static final int WebDav = 1;
    /**
     * Represents the Msg format.
     * 
     */
    public static final int Msg = 2;

    static {
        register(new Enum.SimpleEnum(ContactSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
