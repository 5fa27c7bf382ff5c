package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies types of body contents.
 */
public final class BodyContentType extends Enum {
    private BodyContentType() {
        super();
    }

    static {
        register(new SimpleEnum(BodyContentType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
            }
        });

    }

    /**
     * A plain text body type.
     */
    public static final int PlainText = 0;
    /**
     * An Html body type.
     */
    public static final int Html = 1;
    /**
     * An Rich Text Format body type.
     */
    public static final int Rtf = 2;
}
