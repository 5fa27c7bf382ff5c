/*
 * Holds a tree entry's block handle, entry count and flags, either parsed from bytes in one of two
 * layouts or passed in directly; getValue and setValue work on the handle's id.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BaseHeader implements TreeEntry
{
	protected BlockHandle header;
	public final BlockHandle getHeader()
	{
		return header;
	}

	protected int count;
	public final int getCount()
	{
		return count;
	}

	@Override
	public final int getKind()
	{
		return 2;
	}

	protected int flags;
	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

	/**
	 * When i is 0, the id and offset are 64-bit and count and flags sit at 16 and 18; for any
	 * other i they are 32-bit, with count at 8 and flags at 10. i is also passed to the handle.
	 */
	public BaseHeader(byte[] data, int i)
	{
		if (i == 0)
		{
			header = new BlockHandle(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), i);

			count = BitConverter.toUInt16(data, 16);

			flags = BitConverter.toUInt16(data, 18);
		}
		else
		{
			header = new BlockHandle(BitConverter.toUInt32(data, 0), BitConverter.toInt32(data, 4), i);

			count = BitConverter.toUInt16(data, 8);

			flags = BitConverter.toUInt16(data, 10);
		}
	}

	public BaseHeader(BlockHandle header, int count, int flags)
	{
		this.header = header;
		this.count = count;
		this.flags = flags;
	}

	protected BaseHeader()
	{
	}

	@Override
	public final long getValue()
	{
		return header.getId().getValue();
	}

	@Override
	public final void setValue(long value)
	{
		// Builds a new handle from value and keeps the old offset.
		header = new BlockHandle(NodeHandle.create(value, 0), header.getOffset());
	}

	@Override
	public TreeEntry copy()
	{
		// The copy refers to the same handle object.
		return new BaseHeader(header, count, flags);
	}
}
