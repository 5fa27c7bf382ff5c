/*
 * Holds the one byte found at the given offset of a byte array.
 */
package com.aspose.email;

class ByteValue
{
	private final byte value;

	public ByteValue(byte[] data, int offset)
	{
		value = data[0 + offset];
	}
}
