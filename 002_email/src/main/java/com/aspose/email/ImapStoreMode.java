package com.aspose.email;

/**
 * Registers three named constants, with values 0, 1 and 2, for this type in a static initializer.
 * The private constructor keeps the type from being instantiated.
 */
final class ImapStoreMode extends com.aspose.email.system.Enum {
    private ImapStoreMode() {
    }

    static {
        com.aspose.email.system.Enum.register(
                new SimpleEnum(ImapStoreMode.class, Integer.class) {
                    {
                        addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0));
                        addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(1));
                        addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(2));
                    }
                });
    }

}
