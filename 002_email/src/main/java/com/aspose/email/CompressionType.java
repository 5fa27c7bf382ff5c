package com.aspose.email;

/**
* This enum enables to define whether the zip container MUST be compressed or not.
*/
public final class CompressionType extends com.aspose.email.system.Enum
{
	/**
	 Not Defined Compression is an empty and has no value
	*/
	public static final int NotDefined = -1;
	/**
	 No Compression
	*/
	public static final int None = 0;
	/**
	 Compression Enabled
	*/
	public static final int Deflate = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class) {{
		addConstant(StringDecoder.decode(new byte[]{}), -1L);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	private CompressionType() {}
}
