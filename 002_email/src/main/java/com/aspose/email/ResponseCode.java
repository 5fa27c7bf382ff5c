/*
 * Registers the named integer constants of the ResponseCode enumeration once, in a static
 * initializer. The values run from -1 up to 49. The class has no instances, and all lookups go
 * through the Enum registry.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ResponseCode extends Enum {
    static {
        // An anonymous SimpleEnum tied to ResponseCode with Integer as the underlying type. Its
        // instance initializer adds each constant as a name and long value pair.
        Enum.register(new SimpleEnum(ResponseCode.class, Integer.class) {
            {
                // Constants are added in ascending value order, starting at -1.
                addConstant(StringDecoder.decode(new byte[]{}), -1L);
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant("", 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 21L);
                addConstant(StringDecoder.decode(new byte[]{}), 22L);
                addConstant(StringDecoder.decode(new byte[]{}), 23L);
                addConstant(StringDecoder.decode(new byte[]{}), 24L);
                addConstant(StringDecoder.decode(new byte[]{}), 25L);
                addConstant(StringDecoder.decode(new byte[]{}), 26L);
                addConstant(StringDecoder.decode(new byte[]{}), 27L);
                addConstant(StringDecoder.decode(new byte[]{}), 28L);
                addConstant(StringDecoder.decode(new byte[]{}), 29L);
                addConstant(StringDecoder.decode(new byte[]{}), 30L);
                addConstant(StringDecoder.decode(new byte[]{}), 31L);
                addConstant("", 32L);
                addConstant(StringDecoder.decode(new byte[]{}), 33L);
                addConstant(StringDecoder.decode(new byte[]{}), 34L);
                addConstant(StringDecoder.decode(new byte[]{}), 35L);
                addConstant(StringDecoder.decode(new byte[]{}), 36L);
                addConstant(StringDecoder.decode(new byte[]{}), 37L);
                addConstant(StringDecoder.decode(new byte[]{}), 38L);
                addConstant(StringDecoder.decode(new byte[]{}), 39L);
                addConstant(StringDecoder.decode(new byte[]{}), 40L);
                addConstant(StringDecoder.decode(new byte[]{}), 41L);
                addConstant(StringDecoder.decode(new byte[]{}), 42L);
                addConstant(StringDecoder.decode(new byte[]{}), 43L);
                addConstant(StringDecoder.decode(new byte[]{}), 44L);
                addConstant(StringDecoder.decode(new byte[]{}), 45L);
                addConstant(StringDecoder.decode(new byte[]{}), 46L);
                addConstant(StringDecoder.decode(new byte[]{}), 47L);
                addConstant(StringDecoder.decode(new byte[]{}), 48L);
                addConstant(StringDecoder.decode(new byte[]{}), 49L);
                addConstant(StringDecoder.decode(new byte[]{}), 49L);
            }
        });
    }

    /**
     * The private constructor keeps the class from being instantiated, so its values exist only
     * through the registration above.
     */
    private ResponseCode() {
    }
}
