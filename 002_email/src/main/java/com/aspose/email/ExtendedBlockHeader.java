package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Entry of the block B-tree of a personal storage file with 4 KB pages: a block entry that also
 * holds the size of the block data once inflated; a block whose stored size is less than that size
 * is held compressed.
 */
class ExtendedBlockHeader extends BlockHeader
{
	private final int inflatedSize;

	ExtendedBlockHeader(byte[] data, int formatType)
	{
		super(data, formatType);
		inflatedSize = formatType == 0 ? BitConverter.toUInt16(data, 20) : getSize();
	}

	private ExtendedBlockHeader(BlockHandle ref, int size, int refCount, int inflatedSize)
	{
		super(ref, size, refCount);
		this.inflatedSize = inflatedSize;
	}

	@Override
	public BTreeEntry copy()
	{
		return new ExtendedBlockHeader(getRef(), getSize(), getRefCount(), inflatedSize);
	}

	/** Gets the number of data bytes of the block once inflated. */
	final int getInflatedSize()
	{
		return inflatedSize;
	}
}
