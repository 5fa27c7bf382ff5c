package com.aspose.email;

/**
 * 
 * Specifies authentication methods supported by Gmail.
 *  
 * @deprecated
 */
@Deprecated
public final class GmailClientAuthorization extends com.aspose.email.system.Enum {
    private GmailClientAuthorization() {
    }

    /**
     * Use ClientLogin for authorization on Gmail
     */
    public static final int ClientLogin = 0;
    /**
     * Use OAuth for authorization on Gmail
     */
    public static final int OAuth = 1;
    /**
     * Use OAuth 2 for authorization on Gmail
     */
    public static final int OAuth2 = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(GmailClientAuthorization.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

}
