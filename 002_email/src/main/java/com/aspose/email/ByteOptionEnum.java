/*
 * Registers a byte-backed enumeration of four named option values for lookup through the shared
 * Enum registry.
 */
package com.aspose.email;

final class ByteOptionEnum extends com.aspose.email.system.Enum {
    private ByteOptionEnum() {
    }

    static {
        // The constants carry the values 3, 1, 0 and 2. Registration order differs from numeric
        // order, so code must look them up by value or name, not by position.
        register(new SimpleEnum(ByteOptionEnum.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0x3L);
                addConstant(StringDecoder.decode(new byte[] {}), 0x1L);
                addConstant(StringDecoder.decode(new byte[] {}), 0x0L);
                addConstant(StringDecoder.decode(new byte[] {}), 0x2L);
            }
        });
    }
}
