package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;

/**
 * A handle to a format slot of a {@link PieceTable}: a shared set of formatting properties.
 */
class FormatSlotRef extends com.aspose.email.system.Struct
{
	PieceTable pool;
	int slot;

	public FormatSlotRef()
	{
	}

	FormatSlotRef(PieceTable pool, int slot)
	{
		this.pool = pool;
		this.slot = slot;
	}

	/** The index of the slot in the pool. */
	final int getSlot()
	{
		return slot;
	}

	public void copyTo(FormatSlotRef target)
	{
		target.pool = this.pool;
		target.slot = this.slot;
	}

	public FormatSlotRef duplicate()
	{
		FormatSlotRef result = new FormatSlotRef();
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
		if (!(obj instanceof FormatSlotRef))
		{
			return false;
		}
		FormatSlotRef other = (FormatSlotRef) obj;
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
		copyTo((FormatSlotRef) target);
	}
}
