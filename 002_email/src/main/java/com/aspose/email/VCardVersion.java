package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>
 * Enumerates the vCard versions a contact can be written in.
 * </p>
 */
public final class VCardVersion extends Enum {
    private VCardVersion() {
    }

    /**
     * vCard 3.0 (RFC 2426).
     */
    public static final int V30 = 0;

    /**
     * vCard 2.1.
     */
    public static final int V21 = 1;

    /**
     * vCard 4.0 (RFC 6350).
     */
    public static final int V40 = 2;

    static {
        register(new Enum.SimpleEnum(VCardVersion.class, Integer.class) {
            {
                addConstant("V30", 0L);
                addConstant("V21", 1L);
                addConstant("V40", 2L);
            }
        });
    }
}
