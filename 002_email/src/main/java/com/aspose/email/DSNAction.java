package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the DSN action value of MailAddress objects.
 * 
 */
public final class DSNAction extends Enum {
    private DSNAction() {
    }

    /**
     * no action value in DSN.
     * 
     */
    public static final int None = 0;
    /**
     * delayed action value in DSN.
     * 
     */
    public static final int Delayed = 1;
    /**
     * delivered action value in DSN.
     * 
     */
    public static final int Delivered = 2;
    /**
     * expanded action value in DSN list.
     * 
     */
    public static final int Expanded = 3;
    /**
     * failed action value in DSN.
     * 
     */
    public static final int Failed = 4;
    /**
     * relayed action value in DSN.
     * 
     */
    public static final int Relayed = 5;

    static {
        register(new Enum.SimpleEnum(DSNAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
            }
        });
    }
}
