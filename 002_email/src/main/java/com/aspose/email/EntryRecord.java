package com.aspose.email;

import com.aspose.email.system.BitConverter;

class EntryRecord implements BTreeEntry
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
	public final BlockHandle getRef()
	{
		return part;
	}

	public final void setRef(BlockHandle value)
	{
		part = value;
	}

	/** 
	 Gets the entry record value.
	 
	*/
	public final long getBtKey()
	{
		return value;
	}

	/** 
	 Gets the kind of the entry: 0, an entry of an intermediate page.
	 
	*/
	@Override
	public final int getKind()
	{
		return 0;
	}

	/** 
	 Gets the key of the entry: the lowest key of the page it refers to.
	 
	*/
	@Override
	public final long getKey()
	{
		return value;
	}

	public final void setOffset(long value)
	{
		this.value = value;
	}

	/** 
	 Creates a new object that is a copy of the current instance.
	 
	 @return A new object that is a copy of this instance.
	 
	*/
	@Override
	public final BTreeEntry copy()
	{
		return new EntryRecord(value, part);
	}
}
