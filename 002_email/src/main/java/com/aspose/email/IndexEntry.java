package com.aspose.email;

/**
 * Entry of a subnode intermediate block (SIENTRY) of a personal storage file: the lowest subnode
 * identifier held below the entry and the subnode block that holds it.
 */
class IndexEntry
{
	private final PackedValue nodeId;
	private final NodeHandle blockId;

	IndexEntry(long nodeId, long blockId, int formatType)
	{
		this.nodeId = new PackedValue(nodeId);
		this.blockId = NodeHandle.create(blockId, formatType);
	}

	/** Gets the lowest subnode identifier below the entry (nid). */
	final PackedValue getNodeId()
	{
		return nodeId;
	}

	/** Gets the identifier of the subnode block (bid). */
	final NodeHandle getBlockId()
	{
		return blockId.copy();
	}
}
