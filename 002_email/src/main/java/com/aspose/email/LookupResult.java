package com.aspose.email;

/**
 * Entry of a subnode leaf block (SLENTRY) of a personal storage file: the identifier of a subnode,
 * the block that holds its data and the block of its own subnode tree (zero if it has none).
 */
class LookupResult
{
	private final PackedValue nodeId;
	private final NodeHandle dataId;
	private final NodeHandle subnodeId;

	LookupResult(long nodeId, long dataId, long subnodeId, int formatType)
	{
		this.nodeId = new PackedValue(nodeId);
		this.dataId = NodeHandle.create(dataId, formatType);
		this.subnodeId = NodeHandle.create(subnodeId, formatType);
	}

	/** Gets the identifier of the subnode (nid). */
	final PackedValue getNodeId()
	{
		return nodeId;
	}

	/** Gets the identifier of the block holding the subnode data (bidData). */
	final NodeHandle getDataId()
	{
		return dataId.copy();
	}

	/** Gets the identifier of the block of the subnode's own subnode tree (bidSub). */
	final NodeHandle getSubnodeId()
	{
		return subnodeId.copy();
	}
}
