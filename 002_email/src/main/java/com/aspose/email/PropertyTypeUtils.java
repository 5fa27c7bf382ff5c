package com.aspose.email;

/**
 * <p>
 * The MAPI property types as the message file keeps them: the type of a tag, the type of the
 * values of a multi-valued type, and the size of one entry of a multi-valued property stream.
 * </p>
 */
final class PropertyTypeUtils
{
	/** The flag of the multi-valued types. */
	private static final int MULTI_VALUED = 0x1000;

	private PropertyTypeUtils()
	{
	}

	/**
	 * Gets the property type of a property tag (its low 16 bits).
	 *
	 * @param tag The property tag.
	 * @return The property type.
	 */
	static int getTypeFromTag(long tag)
	{
		return (int) (tag & 0xFFFFL);
	}

	/**
	 * Gets the type of the values of a multi-valued type (the type without the multi-valued flag).
	 *
	 * @param type The property type.
	 * @return The type of one value.
	 */
	static int getBaseType(int type)
	{
		return type & ~MULTI_VALUED;
	}

	/**
	 * Gets the size of one entry of the stream of a multi-valued property: the value itself for the
	 * fixed-size types, the length entry for strings (4 bytes) and binaries (8 bytes).
	 *
	 * @param type The property type.
	 * @return The size in bytes.
	 */
	static int getElementSize(int type)
	{
		switch (getBaseType(type))
		{
			case 0x0002:
				return 2;
			case 0x0003:
			case 0x0004:
			case 0x000A:
			case 0x000B:
			case 0x001E:
			case 0x001F:
				return 4;
			case 0x0048:
				return 16;
			case 0x0102:
			default:
				return 8;
		}
	}
}
