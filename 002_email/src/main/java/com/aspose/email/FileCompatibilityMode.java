package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * An enumeration for various compatibility modes during file loading.
 */
public final class FileCompatibilityMode extends Enum	{	

    /**
     * Represents the value that no flag is set.
     */
	public static final int None = 0;

    /**
     * Allows input files with CR line breaks only.
     */
	public static final int AllowCROnly = 1;

    /**
     * Preserves attachments in TNEF format.
     */
	public static final int PreserveTnefAttachments = 2;

	static
	{
		register(new FlaggedEnum(FileCompatibilityMode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0x00L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x01L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x02L);
			}
		});
	}

	private FileCompatibilityMode()
	{
	}
}
