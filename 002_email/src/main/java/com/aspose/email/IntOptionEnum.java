/*
 * Registers an integer-backed enumeration of six named option values for lookup through the shared
 * Enum registry.
 */
package com.aspose.email;

final class IntOptionEnum extends com.aspose.email.system.Enum {
    private IntOptionEnum() {
    }

    static {
        // The six constants take the values 0 to 5 in ascending registration order.
        register(new SimpleEnum(IntOptionEnum.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 5L);
            }
        });
    }
}
