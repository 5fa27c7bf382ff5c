/*
 * Collects bytes one at a time in a growable array and turns them into text with an encoding
 * supplied by the caller. write calls ensureCapacity first, so there is always room at index
 * count. reset only rewinds count and keeps the array, so its stale bytes are overwritten by later
 * writes.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteBuilder
{
	public ByteBuilder()
	{
	}

	protected int count = 0;
	protected byte[] buffer = new byte[16];

	public final void reset()
	{
		count = 0;
	}
	public int size()
	{
		return count;
	}

	public final void write(byte value)
	{
		ensureCapacity(count + 1);
		buffer[count] = value;
		++count;
	}

	public final String decode(TextEncoding buff)
	{
		if (buff == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (count > 0)
			return buff.getString(buffer, 0, count);

		return "";
	}

	protected final void ensureCapacity(int capacity)
	{
		if (capacity <= buffer.length)
		{
			return;
		}

		// Grow to at least one and a half times the current size
		if (capacity < TypeConverter.toInt(Double.valueOf(buffer.length * 1.5), 14))
		{
			capacity = TypeConverter.toInt(Double.valueOf(buffer.length * 1.5), 14);
		}

		byte[] newBuff = new byte[capacity];
		ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(newBuff), 0, buffer.length);
		buffer = newBuff;
	}
}
