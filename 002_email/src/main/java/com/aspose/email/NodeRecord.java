package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Entry of the node B-tree (NBTENTRY) of a personal storage file: the node identifier, the block
 * that holds the node data, the block of its subnode B-tree and the identifier of its parent node.
 * Unicode files (format 0) store it in 32 bytes (nid padded to 8, bidData 8, bidSub 8, nidParent 4,
 * padding 4), ANSI files in 16 (four 32-bit values).
 */
class NodeRecord implements BTreeEntry
{
	private final PackedValue nodeId;
	private NodeHandle dataId;
	private NodeHandle subnodeId;
	private final PackedValue parentId;
	private final int formatType;
	private long offset;

	NodeRecord(PackedValue nodeId, NodeHandle dataId, long subnodeId, PackedValue parentId, int formatType)
	{
		this.nodeId = nodeId;
		this.dataId = NodeHandle.create(dataId.getId(), formatType);
		this.subnodeId = NodeHandle.create(subnodeId, formatType);
		this.parentId = parentId == null ? new PackedValue(0L) : parentId;
		this.formatType = formatType;
	}

	NodeRecord(long nodeId, long dataId, long subnodeId, long parentId, int formatType)
	{
		this(new PackedValue(nodeId), new NodeHandle(dataId), subnodeId, new PackedValue(parentId), formatType);
	}

	NodeRecord(byte[] data, int formatType)
	{
		this.formatType = formatType;
		if (formatType == 0)
		{
			this.nodeId = new PackedValue(BitConverter.toUInt32(data, 0));
			this.dataId = new NodeHandle(BitConverter.toUInt64(data, 8));
			this.subnodeId = new NodeHandle(BitConverter.toUInt64(data, 16));
			this.parentId = new PackedValue(BitConverter.toUInt32(data, 24));
		}
		else
		{
			this.nodeId = new PackedValue(BitConverter.toUInt32(data, 0));
			this.dataId = new NodeHandle(BitConverter.toUInt32(data, 4));
			this.subnodeId = new NodeHandle(BitConverter.toUInt32(data, 8));
			this.parentId = new PackedValue(BitConverter.toUInt32(data, 12));
		}
	}

	/**
	 * Gets the node identifier (nid).
	 */
	final PackedValue getHead()
	{
		return nodeId;
	}

	/**
	 * Gets the identifier of the block that holds the node data (bidData).
	 */
	final NodeHandle getDataId()
	{
		return dataId.copy();
	}

	final void setDataId(NodeHandle value)
	{
		dataId = NodeHandle.create(value.getId(), formatType);
	}

	/**
	 * Gets the identifier of the block of the subnode B-tree (bidSub).
	 */
	final NodeHandle getSubnodeId()
	{
		return subnodeId.copy();
	}

	/**
	 * Sets the identifier of the block of the subnode B-tree (bidSub).
	 */
	final void setSecond(NodeHandle value)
	{
		subnodeId = NodeHandle.create(value.getId(), formatType);
	}

	/**
	 * Sets the offset in the file of the page entry the record was read from.
	 */
	final void setOffset(long value)
	{
		offset = value;
	}

	/**
	 * Gets the identifier of the parent node (nidParent).
	 */
	final PackedValue getParentId()
	{
		return parentId;
	}

	@Override
	public final int getKind()
	{
		return 1;
	}

	/**
	 * Gets the key of the entry in the node B-tree: the node identifier.
	 */
	@Override
	public final long getKey()
	{
		return nodeId.getPacked();
	}

	@Override
	public final BTreeEntry copy()
	{
		NodeRecord record = new NodeRecord(nodeId, dataId, subnodeId.getId(), parentId, formatType);
		record.offset = offset;
		return record;
	}
}
