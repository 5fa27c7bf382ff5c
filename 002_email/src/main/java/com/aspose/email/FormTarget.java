package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>Represents HTML tag’s target for opening links.</p>
 */
public final class FormTarget extends Enum {
    static {
        Enum.register(new SimpleEnum(FormTarget.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    /**
     * <p>Opens URL without specifing any target attribute in ancor tag.</p>
     */
    public static final int Undefined = 0;
    /**
     * <p>Opens URL in a new window or tab.</p>
     */
    public static final int Blank = 1;
    /**
     * <p>Opens URL in the top frame.</p>
     */
    public static final int Top = 2;

    private FormTarget() {
    }
}
