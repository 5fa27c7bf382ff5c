package com.aspose.email;

/**
 * Specifies the access role of a user.
 */
public final class AccessRole extends com.aspose.email.system.Enum {
    private AccessRole() { }

    /**
     * No access role.
     */
    public static final int none = 0;

    /**
     * Free/busy reader role.
     */
    public static final int freeBusyReader = 1;

    /**
     * Reader role.
     */
    public static final int reader = 2;

    /**
     * Writer role.
     */
    public static final int writer = 3;

    /**
     * Owner role.
     */
    public static final int owner = 4;

    static {
        register(new SimpleEnum(AccessRole.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
}
