package com.aspose.email;

/**
* 
 Indicates the canonicalization action performed on the signed part. Both algorithms described in the DKIM RFC are
 supported: <b>Simple</b> and <b>Relaxed</b>
 
*/
public final class CanonicalizationType extends com.aspose.email.system.Enum
{
	public static final int Simple = 0;
	public static final int Relaxed = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class) {{
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	private CanonicalizationType() {}
}
