package com.aspose.email;

/**
 * The ROOT structure of a personal storage file header: the end of the file, the last allocation map
 * page, the free space of the allocation and page maps, the roots of the node and block B-trees and
 * whether the allocation maps are valid; with the offsets in the file of the fields that are rewritten.
 */
class NodeInfo
{
	private long fileEof;
	private long aMapLast;
	private long aMapFree;
	private long pMapFree;
	private long aMapFreeOffset;
	private long aMapValidOffset;
	private int aMapValid;
	private BlockHandle nodeBTreeRoot;
	private BlockHandle blockBTreeRoot;

	/**
	 * Gets the size of the file (ibFileEof).
	 */
	final long getFileEof()
	{
		return fileEof;
	}

	final void setFileEof(long value)
	{
		fileEof = value;
	}

	/**
	 * Gets the offset of the last allocation map page (ibAMapLast).
	 */
	final long getAMapLast()
	{
		return aMapLast;
	}

	final void setAMapLast(long value)
	{
		aMapLast = value;
	}

	/**
	 * Gets the free space in all allocation map pages (cbAMapFree).
	 */
	final long getAMapFree()
	{
		return aMapFree;
	}

	final void setAMapFree(long value)
	{
		aMapFree = value;
	}

	/**
	 * Gets the free space in all page map pages (cbPMapFree).
	 */
	final long getPMapFree()
	{
		return pMapFree;
	}

	final void setPMapFree(long value)
	{
		pMapFree = value;
	}

	/**
	 * Gets the offset in the file of the cbAMapFree field.
	 */
	final long getAMapFreeOffset()
	{
		return aMapFreeOffset;
	}

	final void setAMapFreeOffset(long value)
	{
		aMapFreeOffset = value;
	}

	/**
	 * Gets the offset in the file of the fAMapValid field.
	 */
	final long getAMapValidOffset()
	{
		return aMapValidOffset;
	}

	final void setAMapValidOffset(long value)
	{
		aMapValidOffset = value;
	}

	/**
	 * Gets whether the allocation maps are valid (fAMapValid: 0 invalid, 1 or 2 valid).
	 */
	final int getAMapValid()
	{
		return aMapValid;
	}

	final void setAMapValid(int value)
	{
		aMapValid = value;
	}

	/**
	 * Gets the reference of the root page of the node B-tree (BREFNBT).
	 */
	final BlockHandle getNodeBTreeRoot()
	{
		return nodeBTreeRoot;
	}

	final void setNodeBTreeRoot(BlockHandle value)
	{
		nodeBTreeRoot = value;
	}

	/**
	 * Gets the reference of the root page of the block B-tree (BREFBBT).
	 */
	final BlockHandle getBlockBTreeRoot()
	{
		return blockBTreeRoot;
	}

	final void setBlockBTreeRoot(BlockHandle value)
	{
		blockBTreeRoot = value;
	}
}
