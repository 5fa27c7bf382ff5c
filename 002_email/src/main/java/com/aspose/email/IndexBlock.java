package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Subnode intermediate block (SIBLOCK) of a personal storage file: block type 2, level 1, the count
 * of its entries, and the entries (SIENTRY) that point to the subnode leaf blocks, in ascending order
 * of the lowest subnode identifier each of them holds.
 */
class IndexBlock extends AbstractTreeNode
{
	private final IGenericList<IndexEntry> entries = new List<IndexEntry>();
	private int count;

	IndexBlock()
	{
	}

	IndexBlock(IGenericList<IndexEntry> entries)
	{
		for (IndexEntry entry : entries)
		{
			addEntry(entry);
		}
		count = this.entries.size();
	}

	/** Gets the entries of the block. */
	final IGenericList<IndexEntry> getEntries()
	{
		return entries;
	}

	final void addEntry(IndexEntry entry)
	{
		entries.addItem(entry);
	}

	final byte getBlockType()
	{
		return 2;
	}

	final byte getLevel()
	{
		return 1;
	}

	@Override
	public int getKind()
	{
		return 4;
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

	/** Gets the size of the block data: 8 bytes of header and 16 bytes an entry. */
	@Override
	public int getSize()
	{
		return 8 + 16 * entries.size();
	}

	@Override
	public void saveTo(NdbDoer doer)
	{
		if (doer.tryWriteBlock(doer.getBlockDescriptor(getContainer().getBlockId()), getContainer().getSize(), getIndex()))
		{
			for (IndexEntry entry : entries)
			{
				doer.loadObject(entry.getBlockId()).saveTo(doer);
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
			for (IndexEntry entry : entries)
			{
				writer.writeOffset(entry.getNodeId().getPacked());
				writer.writeOffset(entry.getBlockId().getValue());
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
		AbstractTreeNode child = findBlock(nodeId, doer);
		if (child != null)
		{
			child.collectIds(nodeId, doer, actions);
		}
	}

	@Override
	IGenericList<LookupResult> getChildren(NdbDoer doer)
	{
		IGenericList<LookupResult> result = new List<LookupResult>();
		for (IndexEntry entry : entries)
		{
			for (LookupResult child : ((AbstractTreeNode) doer.loadObject(entry.getBlockId())).getChildren(doer))
			{
				result.addItem(child);
			}
		}
		return result;
	}

	@Override
	LookupResult findChild(PackedValue value, NdbDoer doer)
	{
		AbstractTreeNode child = findBlock(value, doer);
		return child == null ? null : child.findChild(value, doer);
	}

	@Override
	LookupResult findChildAt(int index, NdbDoer doer)
	{
		int rest = index;
		for (IndexEntry entry : entries)
		{
			AbstractTreeNode child = (AbstractTreeNode) doer.loadObject(entry.getBlockId());
			int childCount = child.getChildren(doer).size();
			if (rest < childCount)
			{
				return child.findChildAt(rest, doer);
			}
			rest -= childCount;
		}
		return null;
	}

	/**
	 * Writes all the subnode entries below the block, with the entry of the same subnode replaced by the
	 * given one and the given entries added, links them to the node as its subnode tree and frees this
	 * block and its leaf blocks.
	 */
	@Override
	void appendChildren(PackedValue name, BlockHeader sourceBlock, LookupResult tree, IGenericList<LookupResult> results, NdbDoer doer)
	{
		LookupBlock block = new LookupBlock(LookupBlock.replaceEntry(getChildren(doer), tree));
		for (LookupResult entry : results)
		{
			block.addEntry(entry);
		}
		doer.writeEntryList(block.getEntries(), name);
		if (doer.tryWriteBlock(sourceBlock, getContainer().getSize(), getIndex()))
		{
			for (IndexEntry entry : entries)
			{
				PropertyStore child = doer.loadObject(entry.getBlockId());
				doer.tryWriteBlock(doer.getBlockDescriptor(entry.getBlockId()), child.getContainer().getSize(), child.getIndex());
			}
		}
	}

	/** Finds the leaf block that holds the given subnode: the last one whose lowest identifier is not above it. */
	private AbstractTreeNode findBlock(PackedValue value, NdbDoer doer)
	{
		IndexEntry found = null;
		for (IndexEntry entry : entries)
		{
			if (entry.getNodeId().getPacked() > value.getPacked())
			{
				break;
			}
			found = entry;
		}
		return found == null ? null : (AbstractTreeNode) doer.loadObject(found.getBlockId());
	}
}
