/*
 * Registers PropertyFlags as a flagged enumeration stored as a byte, with names built by
 * StringDecoder when the class is initialized. There are 33 constants, and their values cover
 * every integer from 0 to 32 exactly once.
 */
package com.aspose.email;

final class PropertyFlags extends com.aspose.email.system.Enum {
    static {
        // Registration runs in the static initializer, so the constants exist from the class's
        // first initialization onward.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(PropertyFlags.class, Byte.class) {
            {
                // The constants are added in unsorted order; each value below occurs exactly once.
                addConstant(StringDecoder.decode(new byte[]{}), 23L);
                addConstant(StringDecoder.decode(new byte[]{}), 25L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 26L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 22L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 24L);
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 28L);
                addConstant(StringDecoder.decode(new byte[]{}), 31L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 27L);
                addConstant(StringDecoder.decode(new byte[]{}), 32L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 30L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 21L);
                addConstant(StringDecoder.decode(new byte[]{}), 29L);
            }
        });
    }

    /**
     * Never instantiated; the class is used only through the registered enumeration.
     */
    private PropertyFlags() {}
}
