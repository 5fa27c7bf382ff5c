package com.aspose.email;

/**
 * Specifies security protocols.
 
*/
public final class EncryptionProtocols extends com.aspose.email.system.Enum {
    private EncryptionProtocols() {
    }

    /**
     Allow the operating system to choose the best protocol to use, and to block protocols that are not secure.
    */
    public static final int NotSpecified = 0;

    /**
     SSL 2.0 Protocol.
    */
    @Deprecated
    public static final int Ssl2 = 12;

    /**
     SSL 3.0 Protocol.
    */
    @Deprecated
    public static final int Ssl3 = 48;

    /**
     TLS 1.0 security protocol.
    */
    public static final int Tls = 192;

    /**
     TLS 1.1 security protocol
    */
    public static final int Tls11 = 768;

    /**
     TLS 1.2 security protocol
    */
    public static final int Tls12 = 3072;

    /**
     TLS 1.3 security protocol
    */
    public static final int Tls13 = 12288;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 12L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 48L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 192L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 768L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 3072L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 12288L);
            }
        });
    }
}
