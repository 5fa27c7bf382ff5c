/*
 * Walks an entry's flagged positions in ascending order, then its extra pairs, writing each into
 * one reused IntPairValue. The constructor snapshots the flags into its own bitmap and keeps the
 * extras array. hasNext does all the advancing and next only returns current, so each element
 * needs exactly one hasNext call before it.
 */
package com.aspose.email;

class ForwardEntryEnumerator implements com.aspose.email.system.collections.generic.IGenericEnumerable<IntPairValue>, com.aspose.email.system.collections.generic.IGenericEnumerator
{
	TwoBitFlags bitmap = new TwoBitFlags();
	IntPairValue[] extras;
	int cursor;
	IntPairValue current = new IntPairValue();

	ForwardEntryEnumerator(RunEntryRef treeSource)
	{
		treeSource.getFlags().copyInto(bitmap);
		extras = treeSource.getOwnProperties();
		cursor = 0;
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
		while (cursor < 16)
		{
			// Incrementing before the test means positions 1 through 16 are the ones examined.
			cursor++;
			if (bitmap.hasSecondBit(cursor))
			{
				current.set(cursor, new MeasureValue(bitmap.hasFirstBit(cursor)));
				return true;
			}
		}

		if (extras != null && cursor < 17 + extras.length)
		{
			cursor++;
			// Cursor 17 maps to extras[0]. With two extras, cursors 17 and 18 yield both entries
			// and 19 ends the walk.
			if (cursor < 17 + extras.length)
			{
				extras[cursor - 17].copyTo(current);
				return true;
			}
		}
		IntPairValue.DEFAULT.copyTo(current);
		return false;
	}

	@Override
	public final void reset()
	{
		cursor = 0;
		IntPairValue.DEFAULT.copyTo(current);
	}

	@Override
	public final void dispose()
	{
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
