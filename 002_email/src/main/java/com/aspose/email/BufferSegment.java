package com.aspose.email;

/**
 * A window on a byte buffer that a decoder moves while it consumes the bytes: the offset of the next byte and the
 * number of bytes left.
 */
final class BufferSegment
{
	private int offset;
	private int count;

	BufferSegment()
	{
	}

	final int getOffset()
	{
		return offset;
	}

	final void setOffset(int value)
	{
		offset = value;
	}

	final int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}
}
