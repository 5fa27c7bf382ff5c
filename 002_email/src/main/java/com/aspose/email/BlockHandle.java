package com.aspose.email;

/**
 * Block reference (BREF) of a personal storage file: the identifier of a block or page and its
 * absolute offset in the file. Unicode files (format 0) store it as two 64-bit values, ANSI files
 * as two 32-bit values.
 */
class BlockHandle
{
	private final NodeHandle handle;
	private final long offset;

	BlockHandle(long blockId, long offset, int formatType)
	{
		this.handle = NodeHandle.create(blockId, formatType);
		this.offset = formatType == 0 ? offset : offset & 0xFFFFFFFFL;
	}

	BlockHandle(NodeHandle handle, long offset)
	{
		this.handle = handle.copy();
		this.offset = offset;
	}

	/**
	 * Gets the identifier of the block.
	 */
	final NodeHandle getHandle()
	{
		return handle.copy();
	}

	/**
	 * Gets the identifier of the block.
	 */
	final NodeHandle getId()
	{
		return handle.copy();
	}

	/**
	 * Gets the offset of the block in the file.
	 */
	final long getOffset()
	{
		return offset;
	}

	final BlockHandle copy()
	{
		return new BlockHandle(handle, offset);
	}
}
