package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>Specifies the HTTP method which is used to send form data.</p>
 */
public final class FormMethod extends Enum {
    static {
        Enum.register(new SimpleEnum(FormMethod.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    /**
     * <p>Sends the data to a server resource specified by the action attribute of the form.</p>
     */
    public static final int Post = 0;
    /**
     * <p>Appends the data to the URL specified by the action attribute, with a question
     * mark as separator.</p>
     */
    public static final int Get = 1;

    private FormMethod() {
    }
}
