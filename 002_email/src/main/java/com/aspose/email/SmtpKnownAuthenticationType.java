package com.aspose.email;

/** 
 Authentication types known for SMTP protocol.
*/
public final class SmtpKnownAuthenticationType extends com.aspose.email.system.Enum
{
	/** 
	 Authentication is not supported.
	*/
	public final static long None = 0;
	/** 
	 Authentication with old AUTH LOGIN command.
	*/
	public final static long Login = 1;
	/** 
	 Authentication with OAUTH schema.
	*/
	public final static long OAUTH2 = 2;
	/** 
	 Authentication with NTLM schema.
	*/
	public final static long NTLM = 4;
	/** 
	 Authentication with plain text password.
	*/
	public final static long Plain = 8;
	/** 
	 Authentication with GSSAPI schema.
	*/
	public final static long GSSAPI = 16;
	/** 
	 Authentication with CRAM-MD5 schema.
	*/
	public final static long CramMD5 = 32;
	/** 
	 Any other authentication or encryption schema.
	*/
	public final static long External = 64;
	/** 
	 Authentication using Kerberos V4.
	*/
	public final static long KerberosV4 = 128;
	/** 
	 Anonymously.
	*/
	public final static long Anonymous = 256;
	/** 
	 Authentication with DIGEST-MD5 schema.
	*/
	public final static long DigestMD5 = 512;
	/** 
	 Authentication with GSS SPNEGO schema.
	*/
	public final static long GSSSPNEGO = 1024;
	/** 
	 OTP over MD4 schema.
	*/
	public final static long OtpMd4 = 2048;
	/** 
	 OTP over MD5 schema.
	*/
	public final static long OtpMd5 = 4096;
	/** 
	 OTP over SHA-1 schema.
	*/
	public final static long OtpSha1 = 8192;
	/** 
	 SKEY.
	*/
	public final static long SKEY = 16384;
	/** 
	 Authentication with password/DSS schema.
	*/
	public final static long PassDssSha3Des1 = 32768;
	/** 
	 Authentication with SCRAM SHA-1 schema.
	*/
	public final static long ScramSha1 = 65536;
	/** 
	 Authentication with SCRAM SHA-1 Plus schema.
	*/
	public final static long ScramSha1Plus = 131072;
	/** 
	 Authentication with SCRAM SHA-224 schema.
	*/
	public final static long ScramSha224 = 262144;
	/** 
	 Authentication with SCRAM SHA-224 Plus schema.
	*/
	public final static long ScramSha224Plus = 524288;
	/** 
	 Authentication with SCRAM SHA-256 schema.
	*/
	public final static long ScramSha256 = 1048576;
	/** 
	 Authentication with SCRAM SHA-256 Plus schema.
	*/
	public final static long ScramSha256Plus = 2097152;
	/** 
	 Authentication with SCRAM SHA-384 schema.
	*/
	public final static long ScramSha384 = 4194304;
	/** 
	 Authentication with SCRAM SHA-384 Plus schema.
	*/
	public final static long ScramSha384Plus = 8388608;
	/** 
	 Authentication with SCRAM SHA-512 schema.
	*/
	public final static long ScramSha512 = 16777216;
	/** 
	 Authentication with SCRAM SHA-512 Plus schema.
	*/
	public final static long ScramSha512Plus = 33554432;


	private SmtpKnownAuthenticationType()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class)
				{
					{
						addConstant(StringDecoder.decode( new byte[]{}), 0);
						addConstant(StringDecoder.decode( new byte[]{}), 1);
						addConstant(StringDecoder.decode( new byte[]{}), 2);
						addConstant(StringDecoder.decode( new byte[]{}), 4);
						addConstant(StringDecoder.decode( new byte[]{}), 8);
						addConstant(StringDecoder.decode( new byte[]{}), 16);
						addConstant(StringDecoder.decode( new byte[]{}), 32);
						addConstant(StringDecoder.decode( new byte[]{}), 64);
						addConstant(StringDecoder.decode( new byte[]{}), 128);
						addConstant(StringDecoder.decode( new byte[]{}), 256);
						addConstant(StringDecoder.decode( new byte[]{}), 512);
						addConstant(StringDecoder.decode( new byte[]{}), 1024);
						addConstant(StringDecoder.decode( new byte[]{}), 2048);
						addConstant(StringDecoder.decode( new byte[]{}), 4096);
						addConstant(StringDecoder.decode( new byte[]{}), 8192);
						addConstant(StringDecoder.decode( new byte[]{}), 16384);
						addConstant(StringDecoder.decode( new byte[]{}), 32768);
						addConstant(StringDecoder.decode( new byte[]{}), 65536);
						addConstant(StringDecoder.decode( new byte[]{}), 131072);
						addConstant(StringDecoder.decode( new byte[]{}), 262144);
						addConstant(StringDecoder.decode( new byte[]{}), 524288);
						addConstant(StringDecoder.decode( new byte[]{}), 1048576);
						addConstant(StringDecoder.decode( new byte[]{}), 2097152);
						addConstant(StringDecoder.decode( new byte[]{}), 4194304);
						addConstant(StringDecoder.decode( new byte[]{}), 8388608);
						addConstant(StringDecoder.decode( new byte[]{}), 16777216);
						addConstant(StringDecoder.decode( new byte[]{}), 33554432);
					}
				});
	}
}
