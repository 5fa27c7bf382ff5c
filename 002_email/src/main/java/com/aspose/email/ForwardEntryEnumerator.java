package com.aspose.email;

class ForwardEntryEnumerator implements com.aspose.email.system.collections.generic.IGenericEnumerable<MutableNode>, com.aspose.email.system.collections.generic.IGenericEnumerator
{
	BitArray bitmap = new BitArray();
	MutableNode[] extras;
	int cursor;
	MutableNode current = new MutableNode();

	ForwardEntryEnumerator(TreeSource treeSource)
	{
		treeSource.getBits().copyTo(bitmap);
		extras = treeSource.store.entries[treeSource.getIndex()].extras;
		cursor = 0;
		MutableNode.EMPTY.copyTo(current);
	}

	@Override
	public final com.aspose.email.system.collections.generic.IGenericEnumerator<MutableNode> iterator()
	{
		return this;
	}

	public final MutableNode getCurrent()
	{
		return current;
	}

	@Override
	public final boolean hasNext()
	{
		while (cursor < 16)
		{
			cursor++;
			if (bitmap.isSet(cursor))
			{
				current.set(cursor, new ValueNode(bitmap.getValue(cursor)));
				return true;
			}
		}

		if (extras != null && cursor < 17 + extras.length)
		{
			cursor++;
			if (cursor < 17 + extras.length)
			{
				extras[cursor - 17].copyTo(current);
				return true;
			}
		}
		MutableNode.EMPTY.copyTo(current);
		return false;
	}

	@Override
	public final void reset()
	{
		cursor = 0;
		MutableNode.EMPTY.copyTo(current);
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
