/*
 * Registers a flagged enum with two single-bit constants, Normal as 1 and Search as 2. The values
 * registered in the static block match the public int fields.
 */
package com.aspose.email;

/**
 * 
 * <p>Flagged enum for folder kind</p>
 
*/
public final class FolderKind extends com.aspose.email.system.Enum
{
	private FolderKind() { }

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FolderKind.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), (long)0x00000001 << 0);
				addConstant(StringDecoder.decode(new byte[]{}), (long)0x00000001 << 1);
			}
		});
	}

	public static final int Normal = 0x00000001 << 0;

	public static final int Search = 0x00000001 << 1;
	
}
