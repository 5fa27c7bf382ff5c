/*
 * Reads a header from a byte array: an unsigned 32-bit length from four bytes, then a type byte
 * and a flags byte, optionally starting at an offset.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PacketHeader extends HeaderBase
{
	long length;

	PacketHeader(byte[] bytes)
	{
		length = BitConverter.toUInt32(bytes, 0);
		headerType = bytes[4];
		headerFlags = bytes[5];
	}

	PacketHeader(byte[] bytes, int offset)
	{
		length = BitConverter.toUInt32(bytes, offset);
		headerType = bytes[4 + offset];
		headerFlags = bytes[5 + offset];
	}

	final int getSize()
	{
		return (int)length;
	}
}
