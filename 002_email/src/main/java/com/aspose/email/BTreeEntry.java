package com.aspose.email;

/**
 * An entry of a page of the node or block B-tree of a personal storage file: an index entry
 * (BTENTRY, kind 0) of an intermediate page, a node entry (NBTENTRY, kind 1) or a block entry
 * (BBTENTRY, kind 2) of a leaf page. Entries of a page are kept in ascending order of their keys.
 */
interface BTreeEntry
{
	/** Kind of the entry: 0 index entry, 1 node entry, 2 block entry. */
	int getKind();

	/** The key the entry is ordered and found by (btkey, nid or bid). */
	long getKey();

	/** Creates an independent copy of the entry. */
	BTreeEntry copy();
}
