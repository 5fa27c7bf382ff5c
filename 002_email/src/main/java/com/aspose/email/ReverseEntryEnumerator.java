/*
 * Yields the same entries as the forward walk, in reverse: extra pairs from last to first, then
 * flagged positions from 16 down to 1. Each is copied into one reused IntPairValue. hasNext
 * advances and next just returns current.
 */
package com.aspose.email;

class ReverseEntryEnumerator implements com.aspose.email.system.collections.generic.IGenericEnumerable<IntPairValue>, com.aspose.email.system.collections.generic.IGenericEnumerator
{
	TwoBitFlags bitmap = new TwoBitFlags();
	IntPairValue[] extras;
	int cursor;
	IntPairValue current = new IntPairValue();

	ReverseEntryEnumerator(RunEntryRef treeSource)
	{
		treeSource.getFlags().copyInto(bitmap);
		extras = treeSource.getOwnProperties();
		// Starting past the extras makes the first hasNext step onto the last one. With no extras
		// the cursor starts at 17, so the else branch is never taken and the walk goes straight to
		// the bitmap.
		cursor = 17 + (extras != null ? extras.length : 0);
		IntPairValue.DEFAULT.copyTo(current);
	}

	@Override
	public final com.aspose.email.system.collections.generic.IGenericEnumerator<IntPairValue> iterator()
	{
		return this;
	}

	public final IntPairValue getCurrent()
	{
		return current;
	}

	@Override
	public final boolean hasNext()
	{
		if (cursor <= 17)
		{
			while (cursor > 1)
			{
				cursor--;
				if (bitmap.hasSecondBit(cursor))
				{
					current.set(cursor, new MeasureValue(bitmap.hasFirstBit(cursor)));
					return true;
				}
			}
		}
		else
		{
			cursor--;
			extras[cursor - 17].copyTo(current);
			return true;
		}
		IntPairValue.DEFAULT.copyTo(current);
		return false;
	}

	@Override
	public final void reset()
	{
		cursor = 17 + (extras != null ? extras.length : 0);
		IntPairValue.DEFAULT.copyTo(current);
	}

	@Override
	public final void dispose()
	{
		extras = null;
	}

	@Override
	public void remove() 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() 
	{
		return getCurrent();
	}
}
