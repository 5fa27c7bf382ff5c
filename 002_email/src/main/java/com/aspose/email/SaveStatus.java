package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents possible status codes for conversion.
 */
public final class SaveStatus extends Enum
{
	/**
	 * Input document has been converted successfully.
	 */
	public static final int Success = 0;
	/**
	 * Input document has been partially converted. 
	 * Some features of the document were not converted properly.
	 */
	public static final int PartiallySaved = 1;
	/**
	 * Input document is corrupted.
	 */
	public static final int Corrupted = 2;

	static
	{
		Enum.register(new Enum.SimpleEnum(SaveStatus.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), (long)0);addConstant(StringDecoder.decode(new byte[]{}), (long)1);addConstant(StringDecoder.decode(new byte[]{}), (long)2);}});
	}

	private SaveStatus()
	{
	}
}
