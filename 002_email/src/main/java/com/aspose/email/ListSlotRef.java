package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;

/**
 * A handle to a list slot of a {@link PieceTable}: a reference-counted list of property values.
 */
class ListSlotRef extends com.aspose.email.system.Struct
{
	PieceTable pool;
	int slot;

	public ListSlotRef()
	{
	}

	ListSlotRef(PieceTable pool, int slot)
	{
		this.pool = pool;
		this.slot = slot;
	}

	/** The index of the slot in the pool. */
	final int getSlot()
	{
		return slot;
	}

	/** The number of values in the list. */
	final int getCount()
	{
		MeasureValue[] tags = pool.listSlots[slot].tags;
		return tags == null ? 0 : tags.length;
	}

	final int size()
	{
		return getCount();
	}

	/** The value at the index. */
	final MeasureValue getItem(int index)
	{
		return pool.listSlots[slot].tags[index];
	}

	/** The string slot of the string value at the index. */
	final PoolHandle get(int index)
	{
		return pool.stringSlotFor(getItem(index));
	}

	/** Counts one more reference to the slot. */
	final void addRef()
	{
		if (pool.listSlots[slot].weight != Integer.MAX_VALUE)
		{
			pool.listSlots[slot].weight++;
		}
	}

	/** Drops a reference to the slot; the last one gives the slot back to the pool. */
	final void release()
	{
		if (pool.listSlots[slot].weight != Integer.MAX_VALUE && --pool.listSlots[slot].weight == 0)
		{
			pool.releaseListSlot(duplicate());
		}
		slot = -1;
	}

	public void copyTo(ListSlotRef target)
	{
		target.pool = this.pool;
		target.slot = this.slot;
	}

	public ListSlotRef duplicate()
	{
		ListSlotRef result = new ListSlotRef();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return 31 * ((pool == null) ? 0 : pool.hashCode()) + slot;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ListSlotRef))
		{
			return false;
		}
		ListSlotRef other = (ListSlotRef) obj;
		return ObjectHelper.areEqual(other.pool, this.pool) && other.slot == this.slot;
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((ListSlotRef) target);
	}
}
