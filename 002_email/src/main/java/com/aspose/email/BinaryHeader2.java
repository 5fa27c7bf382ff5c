/*
 * Wraps a byte array and reads two unsigned 32-bit values from it, one at offset 0 and one at
 * offset 82; the first is narrowed to int.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BinaryHeader2
{
	private byte[] data;

	public BinaryHeader2(byte[] data)
	{
		this.data = data;
	}

	public final int getLeadingUInt32()
	{
		return (int)BitConverter.toUInt32(this.data, 0);
	}

	public final long getTrailingUInt32()
	{
		return BitConverter.toUInt32(this.data, 82);
	}
}
