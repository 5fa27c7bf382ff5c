/*
 * Decodes two 32-bit words from the start of a buffer into low, high and index fields. This
 * happens only when the first word's top bit is set and its low 24 bits are neither zero nor
 * 0xFFFFFF.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.BitConverter;

class ClusterEntry extends DataBlock
{
	long low;
	long high;
	int index;

	public ClusterEntry(long clusterNumber, byte [] buffer)
	{
		super(buffer, clusterNumber);

		long u = BitConverter.toUInt32(buffer, 0);
		long l = BitConverter.toUInt32(buffer, 4);

		if ((TypeConverter.convert(Long.valueOf(u), 10) & 0x80000000L) != 0L)
		{
			u &= 0xFFFFFFFFL;
			long high2 = (u >> 7) & 0xE00000L;
			u &= 0xFFFFFFL;
			high2 &= 0xFFFFFFFFL;

			if ((u != 0) && (u != 0xFFFFFFL))
			{
				l &= 0xFFFFFFFFL;
				// the high part joins bits 28-30 of the first word with the upper 21 bits of the second
				high = high2 | (l >> 11);
				// The index is the second word's low 11 bits. For example, 0x1803 gives index 3,
				// and 0x1803 >> 11 also gives 3 as its high part.
				index = Base64Encoder.toInt(l & 0x7FF);
				low = u;
				offset = clusterNumber;
			}
		}
	}

	public final boolean isEmpty()
	{
		return ((offset & 0xFFFFFFFFL) == 0) && ((low & 0xFFFFFFFFL) == 0) && ((high & 0xFFFFFFFFL) == 0) && ((index & 0xFFFF) == 0);
	}

}
