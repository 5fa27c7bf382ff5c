package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the type of corruption of the file.
 */
public final class FailureType extends Enum	{
	/**
	 * A reference in the file is lost that points to a sub-node or another part of the file.
	 */
	public static final int ReferenceLost = 0;
	/**
	 * Data in the file is corrupted
	 */
	public static final int DataCorrupted = 1;
	/**
	 * File is corrupted
	 */
	public static final int FileCorrupted = 2;
	/**
	 * File header is corrupted
	 */
	public static final int FileHeaderCorrupted = 3;
	/**
	 * Unknown failure
	 */
	public static final int Unknown = 4;

	static
	{
		register(new SimpleEnum(FailureType.class, Integer.class) { {
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(1)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(2)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(3)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4)); 
        } });
	}

	private FailureType()	{}
}
