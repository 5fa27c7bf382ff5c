/*
 * Reads a 32-bit value from the start of a record's header after the base constructor has run.
 * index and size are widened by the header length for the read and then put back.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.values.UInt32Value;
import com.aspose.email.system.io.MemoryStream;

class EncryptedHeader extends RecordBase
{
	private UInt32Value header;

	public EncryptedHeader()
	{
	}

	public EncryptedHeader(byte[] data, int[] index, int[] size)
	{
		super(data, index, size);

		int savedIndex = index[0];
		int savedSize = size[0];
		index[0] -= super.getHeaderLength();
		size[0] += super.getHeaderLength();
		LittleEndianReader reader = new LittleEndianReader(new MemoryStream(data, index[0], size[0]));
		try
		{
			// The mask keeps the value within the unsigned 32-bit range.
			header = new UInt32Value(reader.readUInt32() & 0xffffffffL);
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}

		// The caller's position is left unchanged.
		index[0] = savedIndex;
		size[0] = savedSize;
	}
}
