package com.aspose.email;

import com.aspose.email.system.BitConverter;

class EntryRecord implements Entry
{
	private long value;
	private BlockHandle part;

	public EntryRecord(byte [] buffer, int fileType)
	{
		if (fileType == // unicode
				0)
		{
			value = BitConverter.toUInt64(buffer, 0);
			part = new BlockHandle(BitConverter.toUInt64(buffer, 8), BitConverter.toInt64(buffer, 16), fileType);
		}
		else
		{
			value = BitConverter.toUInt32(buffer, 0);
			part = new BlockHandle(BitConverter.toUInt32(buffer, 4), BitConverter.toUInt32(buffer, 8), fileType);
		}
	}

	public EntryRecord(long value, BlockHandle handle)
	{
		this.value = value;
		this.part = handle;
	}

	/** 
	 Gets handle to the entries.
	 
	*/
	public final BlockHandle getPart()
	{
		return part;
	}

	public final void setPart(BlockHandle value)
	{
		part = value;
	}

	/** 
	 Gets the entry record value.
	 
	*/
	public final long getValue()
	{
		return value;
	}

	/** 
	 Gets the index of entry block.
	 
	*/
	@Override
	public final int getIndex()
	{
		return 0;
	}

	/** 
	 Gets an offset to the beginning of block entry.
	 
	*/
	@Override
	public final long getOffset()
	{
		return value;
	}

	@Override
	public final void setOffset(long value)
	{
		this.value = value;
	}

	/** 
	 Creates a new object that is a copy of the current instance.
	 
	 @return A new object that is a copy of this instance.
	 
	*/
	@Override
	public final Entry clone()
	{
		return new EntryRecord(value, part);
	}
}
