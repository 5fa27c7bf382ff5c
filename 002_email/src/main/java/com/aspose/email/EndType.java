package com.aspose.email;

/**
 * Enumeration for specifying calendar repeating end Type:
 
*/
public final class EndType extends com.aspose.email.system.Enum {
    private EndType() {
    }

    /**
     Equal To the infinite end.
    */
    public static final int None = 0;

    /**
     Event Is repeated untill Date specified By a Field.
    */
    public static final int Until = 1;

    /**
     Event Is repeated specific number Of times.
    */
    public static final int Count = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
