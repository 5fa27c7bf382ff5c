package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Entry of the block B-tree (BBTENTRY) of a personal storage file: the reference of a block, the
 * number of data bytes it holds and the number of references to it. Unicode files (format 0) store
 * it in 24 bytes (BREF of 16, cb, cRef, padding), ANSI files in 12 (BREF of 8, cb, cRef).
 */
class BlockHeader implements BTreeEntry
{
	private final BlockHandle ref;
	private final int size;
	private int refCount;

	BlockHeader(BlockHandle ref, int size, int refCount)
	{
		this.ref = ref.copy();
		this.size = size & 0xFFFF;
		this.refCount = refCount & 0xFFFF;
	}

	BlockHeader(byte[] data, int formatType)
	{
		if (formatType == 0)
		{
			this.ref = new BlockHandle(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), formatType);
			this.size = BitConverter.toUInt16(data, 16);
			this.refCount = BitConverter.toUInt16(data, 18);
		}
		else
		{
			this.ref = new BlockHandle(BitConverter.toUInt32(data, 0), BitConverter.toUInt32(data, 4), formatType);
			this.size = BitConverter.toUInt16(data, 8);
			this.refCount = BitConverter.toUInt16(data, 10);
		}
	}

	/**
	 * Gets the reference (identifier and offset) of the block.
	 */
	final BlockHandle getRef()
	{
		return ref.copy();
	}

	/**
	 * Gets the number of data bytes of the block (cb).
	 */
	final int getSize()
	{
		return size;
	}

	/**
	 * Gets the number of references to the block (cRef).
	 */
	final int getRefCount()
	{
		return refCount;
	}

	final void setRefCount(int value)
	{
		refCount = value & 0xFFFF;
	}

	@Override
	public final int getKind()
	{
		return 2;
	}

	/**
	 * Gets the key of the entry in the block B-tree: the block identifier.
	 */
	@Override
	public final long getKey()
	{
		return ref.getHandle().getId();
	}

	@Override
	public BTreeEntry copy()
	{
		return new BlockHeader(ref, size, refCount);
	}
}
