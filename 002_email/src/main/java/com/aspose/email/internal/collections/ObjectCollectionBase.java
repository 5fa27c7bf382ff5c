package com.aspose.email.internal.collections;

import java.util.Iterator;

import com.aspose.email.system.collections.generic.List;

/**
 * The base of simple object collections (the .NET CollectionBase): the items live in {@link #getList()}.
 */
@SuppressWarnings("rawtypes")
public abstract class ObjectCollectionBase implements Iterable
{
	private final List<Object> list = new List<Object>();

	protected List<Object> getList()
	{
		return list;
	}

	public int getCount()
	{
		return list.size();
	}

	public Object get_Item(int index)
	{
		return list.get_Item(index);
	}

	public void clear()
	{
		list.clear();
	}

	public Iterator iterator()
	{
		return list.iterator();
	}
}
