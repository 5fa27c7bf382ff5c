package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;

/**
 * A handle to a node of the formatted document tree held by a {@link PieceTable}. Index 0 is the null node and
 * index 1 the root. A node's entry holds its parent in {@code length}, its last child in {@code offset} and its next
 * sibling in {@code next}: the children of a node form a ring in which the last child points back to the first
 * (a node alone points to itself, as {@link PieceTable#allocNode} leaves it).
 */
class RunEntryRef extends com.aspose.email.system.Struct
{
	/** The node flag of a node whose text is left out of the output. */
	static final byte FLAG_EXCLUDED = 0x01;

	PieceTable store;
	int index;

	public RunEntryRef()
	{
	}

	RunEntryRef(PieceTable store, int index)
	{
		this.store = store;
		this.index = index;
	}

	/** The index of the node in the store. */
	final int getIndex()
	{
		return index;
	}

	final PieceTable getStore()
	{
		return store;
	}

	final boolean isNull()
	{
		return index == 0;
	}

	/** The node type. */
	final int getType()
	{
		return store.runs[index].kind;
	}

	/** The text position where the node starts. */
	final long getStart()
	{
		return store.runs[index].start;
	}

	/** The text position where the node ends. */
	final long getEnd()
	{
		return store.runs[index].end;
	}

	/** True when the text of the node is part of the output. */
	final boolean isIncluded()
	{
		return (store.runs[index].flag & FLAG_EXCLUDED) == 0;
	}

	/** The flag properties of the node. */
	final TwoBitFlags getFlags()
	{
		return store.runs[index].props;
	}

	/** The node's own property records (null when it has none). */
	final IntPairValue[] getOwnProperties()
	{
		return store.runs[index].tags;
	}

	/** True when the node has no children. */
	final boolean isLeaf()
	{
		return store.runs[index].offset == 0;
	}

	final RunEntryRef getParent()
	{
		return new RunEntryRef(store, store.runs[index].length);
	}

	final RunEntryRef getFirstChild()
	{
		int last = store.runs[index].offset;
		return new RunEntryRef(store, last == 0 ? 0 : store.runs[last].next);
	}

	final RunEntryRef getLastChild()
	{
		return new RunEntryRef(store, store.runs[index].offset);
	}

	final RunEntryRef getNextSibling()
	{
		int parent = store.runs[index].length;
		if (parent == 0 || store.runs[parent].offset == index)
		{
			return new RunEntryRef(store, 0);
		}
		return new RunEntryRef(store, store.runs[index].next);
	}

	final RunEntryRef getPreviousSibling()
	{
		int parent = store.runs[index].length;
		if (parent == 0)
		{
			return new RunEntryRef(store, 0);
		}
		int first = store.runs[store.runs[parent].offset].next;
		if (first == index)
		{
			return new RunEntryRef(store, 0);
		}
		int previous = first;
		while (store.runs[previous].next != index)
		{
			previous = store.runs[previous].next;
		}
		return new RunEntryRef(store, previous);
	}

	public void copyTo(RunEntryRef target)
	{
		target.store = this.store;
		target.index = this.index;
	}

	public RunEntryRef copy()
	{
		RunEntryRef result = new RunEntryRef();
		copyTo(result);
		return result;
	}

	/** True when both handles address the same node of the same store. */
	static boolean areSame(RunEntryRef x, RunEntryRef y)
	{
		return x.index == y.index && x.store == y.store;
	}

	static boolean areDifferent(RunEntryRef x, RunEntryRef y)
	{
		return !areSame(x, y);
	}

	@Override
	public int hashCode()
	{
		return 31 * ((store == null) ? 0 : store.hashCode()) + index;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RunEntryRef))
		{
			return false;
		}
		RunEntryRef other = (RunEntryRef) obj;
		return ObjectHelper.isSameReference(other.store, this.store) && other.index == this.index;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((RunEntryRef) target);
	}
}
