/*
 * Names the authentication mechanisms an IMAP client can use, as long bit flags so several fit in
 * one value. Each value except None is a distinct power of two, from bit 0 to bit 25 plus bit 28;
 * the static block registers all 28 values as a FlaggedEnum backed by Long, and bits 26 and 27
 * stay unassigned. Values combine with OR and are tested with AND: Login | Plain is 1 | 8 = 9, and
 * (9 & Plain) != 0 holds while (9 & NTLM) is 0. None is 0, so OR-ing it in changes nothing, and an
 * AND test cannot detect it.
 */
package com.aspose.email;

/**
 Supported Imap authentication types.
*/
public final class ImapKnownAuthenticationType extends com.aspose.email.system.Enum { static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapKnownAuthenticationType.class, Long.class) {{ addConstant(StringDecoder.decode(new byte[]{}), 0L); addConstant(StringDecoder.decode(new byte[]{}), 1L); addConstant(StringDecoder.decode(new byte[]{}), 2L); addConstant(StringDecoder.decode(new byte[]{}), 4L); addConstant(StringDecoder.decode(new byte[]{}), 8L); addConstant(StringDecoder.decode(new byte[]{}), 16L); addConstant(StringDecoder.decode(new byte[]{}), 32L); addConstant(StringDecoder.decode(new byte[]{}), 64L); addConstant(StringDecoder.decode(new byte[]{}), 128L); addConstant(StringDecoder.decode(new byte[]{}), 256L); addConstant(StringDecoder.decode(new byte[]{}), 512L); addConstant(StringDecoder.decode(new byte[]{}), 1024L); addConstant(StringDecoder.decode(new byte[]{}), 2048L); addConstant(StringDecoder.decode(new byte[]{}), 4096L); addConstant(StringDecoder.decode(new byte[]{}), 8192L); addConstant(StringDecoder.decode(new byte[]{}), 16384L); addConstant(StringDecoder.decode(new byte[]{}), 32768L); addConstant(StringDecoder.decode(new byte[]{}), 65536L); addConstant(StringDecoder.decode(new byte[]{}), 131072L); addConstant(StringDecoder.decode(new byte[]{}), 262144L); addConstant(StringDecoder.decode(new byte[]{}), 524288L); addConstant(StringDecoder.decode(new byte[]{}), 1048576L); addConstant(StringDecoder.decode(new byte[]{}), 2097152L); addConstant(StringDecoder.decode(new byte[]{}), 4194304L); addConstant(StringDecoder.decode(new byte[]{}), 8388608L); addConstant(StringDecoder.decode(new byte[]{}), 16777216L); addConstant(StringDecoder.decode(new byte[]{}), 33554432L); addConstant(StringDecoder.decode(new byte[]{}), 268435456L); }}); }

    /**
     No authentication.
    */
    public static final long None = 0L;

    /**
     The Login authentication method.
    */
    public static final long Login = 1L << 0L;

    /**
     The OAuth 2.0 authentication.
    */
    public static final long OAUTH2 = 1L << 1L;

    /**
     The NTLM authentication method.
    */
    public static final long NTLM = 1L << 2L;

    /**
     Plain text SASL
    */
    public static final long Plain = 1L << 3L;

    /**
     Gssapi SASL
    */
    public static final long GSSAPI = 1L << 4L;

    /**
     CRAM-MD5 SASL
    */
    public static final long CramMD5 = 1L << 5L;

    /**
     External SASL
    */
    public static final long External = 1L << 6L;

    /**
     KERBEROS_V4
    */
    public static final long KerberosV4 = 1L << 7L;

    /**
     Anonymous
    */
    public static final long Anonymous = 1L << 8L;

    /**
     DIGEST-MD5
    */
    public static final long DigestMD5 = 1L << 9L;

    /**
     GSSSPNEGO
    */
    public static final long GSSSPNEGO = 1L << 10L;

    /**
     OTP (OTP-MD4)
    */
    public static final long OtpMd4 = 1L << 11L;

    /**
     OTP (OTP-MD5)
    */
    public static final long OtpMd5 = 1L << 12L;

    /**
     OTP (OTP-SHA1)
    */
    public static final long OtpSha1 = 1L << 13L;

    /**
     SKEY
    */
    public static final long SKEY = 1L << 14L;

    /**
     PASSDSSSHA3DES1
    */
    public static final long PassDssSha3Des1 = 1L << 15L;

    /**
     SCRAM-SHA-1
    */
    public static final long ScramSha1 = 1L << 16L;

    /**
     SCRAM-SHA-1-PLUS
    */
    public static final long ScramSha1Plus = 1L << 17L;

    /**
     SCRAM-SHA-224
    */
    public static final long ScramSha224 = 1L << 18L;

    /**
     SCRAM-SHA-224-PLUS
    */
    public static final long ScramSha224Plus = 1L << 19L;

    /**
     SCRAM-SHA-256
    */
    public static final long ScramSha256 = 1L << 20L;

    /**
     SCRAM-SHA-256-PLUS
    */
    public static final long ScramSha256Plus = 1L << 21L;

    /**
     SCRAM-SHA-384
    */
    public static final long ScramSha384 = 1L << 22L;

    /**
     SCRAM-SHA-384-PLUS
    */
    public static final long ScramSha384Plus = 1L << 23L;

    /**
     SCRAM-SHA-512
    */
    public static final long ScramSha512 = 1L << 24L;

    /**
     SCRAM-SHA-512-PLUS
    */
    public static final long ScramSha512Plus = 1L << 25L;

    /**
     The IMAP4 LOGIN authentication method.
    */
    public static final long ImapLogin = 1L << 28L;

    /**
     * Private, so the type is never instantiated; callers use only its static long constants,
     * combined as needed.
     */
    private ImapKnownAuthenticationType() {
    }
}
