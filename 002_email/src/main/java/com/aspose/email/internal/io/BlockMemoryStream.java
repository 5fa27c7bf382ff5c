/*
 * Before each write, raises the capacity to the smallest multiple of the block size that holds the
 * data, then lets the base stream do the write.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.io.MemoryStream;

/**
 * A memory stream that grows in blocks of a given size.
 */
public class BlockMemoryStream extends MemoryStream
{
	private final int blockSize;

	public BlockMemoryStream(int blockSize)
	{
		super(blockSize);
		this.blockSize = blockSize;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		long needed = getPosition() + count;
		if (needed > getCapacity())
		{
			// Rounds up by whole blocks: with block size 4096, position 4000 and count 200, 4200
			// bytes are needed, giving 2 blocks and capacity 8192; the result is capped at
			// Integer.MAX_VALUE.
			long blocks = (needed + blockSize - 1) / blockSize;
			setCapacity((int)Math.min(Integer.MAX_VALUE, blocks * blockSize));
		}
		super.write(buffer, offset, count);
	}
}
