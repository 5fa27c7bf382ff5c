package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class EntryBlock
{
	private final IGenericList<BTreeEntry> items = new List<BTreeEntry>();
	private final byte flag;
	private final RecordHeader state;
	private final int fileType;
	private BlockHandle owner;

	public EntryBlock(int flags, byte flag, int fileType)
	{
		this.fileType = fileType;
		this.flag = flag;
		state = new RecordHeader();
		getTrailer().setFlags(flags);
	}

	public final RecordHeader getTrailer()
	{
		return state;
	}

	public final byte getLevel()
	{
		return flag;
	}

	public final byte getEntrySize()
	{
		byte size = 0;
		// unicode format
		if (fileType == 0)
			size = (byte)((state.getFlags() == 128) || (flag != 0) ? 24 : 32);
		// ansi format
		else
			size = (byte)((state.getFlags() == 128) || (flag != 0) ? 12 : 16);
		return size;
	}

	public final byte getMaxEntries()
	{
		byte code = 0;
		// unicode format
		if (fileType == 0)
			code = (byte)((state.getFlags() == 128) || (flag != 0) ? 20 : 15);
		// ansi format
		else
			code = (byte)((state.getFlags() == 128) || (flag != 0) ? 41 : 31);
		return code;
	}

	public final byte getEntryCount()
	{
		return (byte)getEntries().size();
	}

	/** 
	 Gets the list of the entry items of the block.
	 
	*/
	public final IGenericList<BTreeEntry> getEntries()
	{
		return items;
	}

	/** 
	 Gets or sets the handle to the block that owns the entry items.
	 
	*/
	public final BlockHandle getRef()
	{
		return owner;
	}

	public final void setOwner(BlockHandle value)
	{
		owner = value;
	}
}
