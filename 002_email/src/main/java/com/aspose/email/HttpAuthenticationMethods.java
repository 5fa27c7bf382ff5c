package com.aspose.email;

/**
 * Describes the possible values for the <see cref="SupportedAuthenticationMethods" /> property.
 *
 */
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum {
    private HttpAuthenticationMethods() {
    }

    /**
     * Used with a <see cref="HttpProxy" /> type to identify the authentication methods.
     */
    public static final byte NoAuthentication = 1;
    /**
     * Used with an <see cref="HttpProxy" /> type to identify the authentication methods.
     */
    public static final byte Basic = 2;

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(HttpAuthenticationMethods.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), NoAuthentication);
                addConstant(StringDecoder.decode(new byte[]{}), Basic);
            }
        });
    }
}
