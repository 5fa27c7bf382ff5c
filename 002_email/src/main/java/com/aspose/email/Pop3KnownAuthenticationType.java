/*
 * Defines POP3 authentication types as long bit flags that can be OR-ed into one mask, with None
 * as the empty mask. The class is never instantiated. Its static block registers every constant
 * under a FlaggedEnum keyed by Long when the class is first initialized, so from then on the
 * registry knows the type and its values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Enumerate of well known Authentication Types
*/
public final class Pop3KnownAuthenticationType extends Enum
{
	/**
	 * Private so no instance can be created; the type exists only to hold constants.
	 */
	private Pop3KnownAuthenticationType()
	{

	}

	/**
	 Empty value.
	*/
	public static final long None = 0;
	/**
	 * Each constant from here on is one distinct bit. For example, Login | Plain gives 0x1 | 0x8 =
	 * 0x9, and (mask & Plain) != 0 tests for Plain.
	 */
	public static final long Login = 0x0000000000000001L;
	public static final long OAUTH2 = 0x0000000000000002L;
	public static final long NTLM = 0x0000000000000004L;
	public static final long Plain = 0x0000000000000008L;
	public static final long GSSAPI = 0x0000000000000010L;
	public static final long CramMD5 = 0x0000000000000020L;
	public static final long External = 0x0000000000000040L;
	public static final long KerberosV4 = 0x0000000000000080L;
	public static final long Anonymous = 0x0000000000000100L;

	/**
	 * Values keep doubling up to ScramSha512Plus at 0x2000000, which is bit 25. A new entry needs
	 * an unused bit, or it would merge with an existing flag in a mask.
	 */
	public static final long DigestMD5 = 0x0000000000000200L;
	public static final long GSSSPNEGO = 0x0000000000000400L;
	public static final long OtpMd4 = 0x0000000000000800L;
	public static final long OtpMd5 = 0x0000000000001000L;
	public static final long OtpSha1 = 0x0000000000002000L;
	public static final long SKEY = 0x0000000000004000L;
	public static final long PassDssSha3Des1 = 0x0000000000008000L;
	public static final long ScramSha1 = 0x0000000000010000L;
	public static final long ScramSha1Plus = 0x0000000000020000L;
	public static final long ScramSha224 = 0x0000000000040000L;
	public static final long ScramSha224Plus = 0x0000000000080000L;
	public static final long ScramSha256 = 0x0000000000100000L;
	public static final long ScramSha256Plus = 0x0000000000200000L;
	public static final long ScramSha384 = 0x0000000000400000L;
	public static final long ScramSha384Plus = 0x0000000000800000L;
	public static final long ScramSha512 = 0x0000000001000000L;
	public static final long ScramSha512Plus = 0x0000000002000000L;

	/**
	 * User and APOP use bits 32 and 33, which lie outside int range. 0x100000000L is 4294967296,
	 * so these fields must stay long, and a mask narrowed to int would lose both flags (User would
	 * become 0). Bits 26 to 31 are free.
	 */
	public static final long User = 0x100000000L;
	public static final long APOP = 0x200000000L;

	static
	{
		// Long.class matches the long type of every constant, which User and APOP need.
		Enum.register(new FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class)
		{
			{
				// None is registered like the others, so the zero mask has its own entry.
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.None);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Login);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OAUTH2);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.NTLM);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Plain);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.GSSAPI);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.CramMD5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.External);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.KerberosV4);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Anonymous);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.DigestMD5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.GSSSPNEGO);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpMd4);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpMd5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpSha1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.SKEY);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.PassDssSha3Des1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha1Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha224);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha224Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha256);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha256Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha384);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha384Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha512);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha512Plus);
				// User and APOP are registered like the low-bit entries even though they sit above
				// bit 31; the registry receives them as Long values.
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.User);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.APOP);
			}
		});
	}
}
