/*
 * Parses one encoded-key record. After the base header it reads a version byte, then a key whose
 * size depends on that version, then a string only when the version is above zero.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;

import com.aspose.email.system.Array;

class EncodedKeyRecord extends RecordBase
{
	public EncodedKeyRecord()
	{
	}

	public EncodedKeyRecord(byte[] buffer, int[] offset, int[] counter)
	{
		super(buffer, offset, counter);
		// Saved after the base constructor has run, so the restore below returns to this position,
		// not to the one passed in.
		int startOffset = offset[0];
		int startCounter = counter[0];
		offset[0] -= super.getHeaderLength();
		version = buffer[offset[0]++] & 0xff;
		// The key takes ceil((128 - version) / 8) bytes: version 0 gives 16, and version 100 gives
		// ceil(3.5) = 4.
		int keyByteCount = com.aspose.email.internal.core.Int16Parser.toInt32(Double.valueOf(com.aspose.email.internal.helpers.MathHelper.ceiling((128 - version) / 8.0)));
		byte[] keyBytes = new byte[keyByteCount];
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), offset[0], Array.boxing(keyBytes), 0, keyByteCount);
		offset[0] += keyByteCount;
		counter[0] -= keyByteCount;
		key = RecordBase.bytesToString(keyBytes);
		if (version > 0)
		{
			data = RecordBase.readString(buffer, offset, counter);
		}
		else
		{
			data = com.aspose.email.internal.helpers.StringHelper.EMPTY;
		}
		// restore the caller's position and remaining count
		offset[0] = startOffset;
		counter[0] = startCounter;
	}
	private int version;
	private String key;
	private String data;
}
