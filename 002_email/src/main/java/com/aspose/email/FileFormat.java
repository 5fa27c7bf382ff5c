package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Indicates the format type when saving EmailClient data to disk.
 */
public final class FileFormat extends Enum	{
    
    /**
     * Indicates a PST file.
     */
	public static final int Pst = 0;

    /**
     * Indicates an OST file.
     */
	public static final int Ost = 1;

	static
	{
		register(new SimpleEnum(FileFormat.class, Integer.class) { {
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(1)); 
        } });
	}

	private FileFormat()	{}
}
