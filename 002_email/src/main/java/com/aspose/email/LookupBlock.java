package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Subnode leaf block (SLBLOCK) of a personal storage file: block type 2, level 0, the count of its
 * entries, and the entries (SLENTRY) of the subnodes of a node in ascending order of their identifiers.
 */
class LookupBlock extends AbstractTreeNode
{
	private final IGenericList<LookupResult> entries = new List<LookupResult>();
	private int count;

	LookupBlock()
	{
	}

	LookupBlock(IGenericList<LookupResult> entries)
	{
		for (LookupResult entry : entries)
		{
			addEntry(entry);
		}
		count = this.entries.size();
	}

	/** Gets the entries of the block. */
	final IGenericList<LookupResult> getEntries()
	{
		return entries;
	}

	/** Adds an entry, keeping the entries in ascending order of their identifiers. */
	final void addEntry(LookupResult entry)
	{
		int position = entries.size();
		while (position > 0 && entries.get_Item(position - 1).getNodeId().getPacked() > entry.getNodeId().getPacked())
		{
			position--;
		}
		entries.insertItem(position, entry);
	}

	final byte getBlockType()
	{
		return 2;
	}

	final byte getLevel()
	{
		return 0;
	}

	@Override
	public int getKind()
	{
		return 3;
	}

	@Override
	public int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}

	/** Gets the size of the block data: 8 bytes of header and 24 bytes an entry. */
	@Override
	public int getSize()
	{
		return 8 + 24 * entries.size();
	}

	@Override
	public void saveTo(NdbDoer doer)
	{
		if (doer.tryWriteBlock(doer.getBlockDescriptor(getContainer().getBlockId()), getContainer().getSize(), getIndex()))
		{
			for (LookupResult entry : entries)
			{
				doer.loadObject(entry.getDataId()).saveTo(doer);
				if (!entry.getSubnodeId().isEmpty())
				{
					doer.loadObject(entry.getSubnodeId()).saveTo(doer);
				}
			}
		}
	}

	@Override
	public byte[] toBytes(NdbDoer doer)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			writer.writeByte(getBlockType());
			writer.writeByte(getLevel());
			writer.writeInt(entries.size());
			writer.writeFixed32(0);
			for (LookupResult entry : entries)
			{
				writer.writeOffset(entry.getNodeId().getPacked());
				writer.writeOffset(entry.getDataId().getValue());
				writer.writeOffset(entry.getSubnodeId().getValue());
			}
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	@Override
	public void collectIds(PackedValue nodeId, NdbDoer doer, IGenericList<NodeHandle> actions)
	{
		LookupResult entry = findChild(nodeId, doer);
		if (entry != null)
		{
			doer.loadObject(entry.getDataId()).collectIds(nodeId, doer, actions);
		}
	}

	@Override
	IGenericList<LookupResult> getChildren(NdbDoer doer)
	{
		IGenericList<LookupResult> result = new List<LookupResult>();
		for (LookupResult entry : entries)
		{
			result.addItem(entry);
		}
		return result;
	}

	@Override
	LookupResult findChild(PackedValue value, NdbDoer doer)
	{
		for (LookupResult entry : entries)
		{
			if (entry.getNodeId().getPacked() == value.getPacked())
			{
				return entry;
			}
		}
		return null;
	}

	@Override
	LookupResult findChildAt(int index, NdbDoer doer)
	{
		return index >= 0 && index < entries.size() ? entries.get_Item(index) : null;
	}

	/**
	 * Writes the entries of the block with the entry of the same subnode replaced by the given one and
	 * the given entries added, links the new block to the node as its subnode tree and frees this block.
	 */
	@Override
	void appendChildren(PackedValue name, BlockHeader sourceBlock, LookupResult tree, IGenericList<LookupResult> results, NdbDoer doer)
	{
		LookupBlock block = new LookupBlock(replaceEntry(getChildren(doer), tree));
		for (LookupResult entry : results)
		{
			block.addEntry(entry);
		}
		doer.writeEntryList(block.getEntries(), name);
		doer.tryWriteBlock(sourceBlock, getContainer().getSize(), getIndex());
	}

	static IGenericList<LookupResult> replaceEntry(IGenericList<LookupResult> entries, LookupResult replacement)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			if (entries.get_Item(i).getNodeId().getPacked() == replacement.getNodeId().getPacked())
			{
				entries.set_Item(i, replacement);
			}
		}
		return entries;
	}
}
