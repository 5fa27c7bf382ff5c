package com.aspose.email.internal.helpers;

/**
 * Bytes of numbers, little-endian (the .NET BitConverter), and the text of bytes.
 */
public final class ByteConverter
{
	private ByteConverter()
	{
	}

	public static byte[] toBytes(int value)
	{
		return new byte[] { (byte)value, (byte)(value >> 8), (byte)(value >> 16), (byte)(value >> 24) };
	}

	/** The byte (taken unsigned) as decimal text. */
	public static String toText(byte value)
	{
		return Integer.toString(value & 0xFF);
	}
}
