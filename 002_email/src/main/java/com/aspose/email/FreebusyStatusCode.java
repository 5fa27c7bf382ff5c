/*
 * Enumeration of seven named integer codes, registered once with SimpleEnum when the class loads;
 * the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Freebusy status codes.
 */
final class FreebusyStatusCode extends Enum {
    private FreebusyStatusCode() {
    }
    static {
        // The values are sparse (16, 17, 20, 41, 43, 48, 51), so a constant's position in this
        // list is not its value.
        register(new SimpleEnum(FreebusyStatusCode.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 16L);

            addConstant(StringDecoder.decode(new byte[]{}), 17L);

            addConstant(StringDecoder.decode(new byte[]{}), 20L);

            addConstant(StringDecoder.decode(new byte[]{}), 41L);

            addConstant(StringDecoder.decode(new byte[]{}), 43L);

            addConstant(StringDecoder.decode(new byte[]{}), 48L);

            addConstant(StringDecoder.decode(new byte[]{}), 51L);
        }});
    }
}
