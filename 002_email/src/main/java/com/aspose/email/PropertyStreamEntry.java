package com.aspose.email;

/**
 * The 8-byte value slot of a property stream entry for a value kept in a stream of its own:
 * the size of the value (4 bytes, little-endian) followed by a 4-byte word (reserved or flags).
 */
final class PropertyStreamEntry
{
	private PropertyStreamEntry()
	{
	}

	static byte[] create(long size, long flags)
	{
		byte[] b = new byte[8];
		b[0] = (byte) size;
		b[1] = (byte) (size >> 8);
		b[2] = (byte) (size >> 16);
		b[3] = (byte) (size >> 24);
		b[4] = (byte) flags;
		b[5] = (byte) (flags >> 8);
		b[6] = (byte) (flags >> 16);
		b[7] = (byte) (flags >> 24);
		return b;
	}
}
