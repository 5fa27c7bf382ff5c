/*
 * Exposes a list as read-only under .NET-style names; size() and getCount() give the same count.
 */
package com.aspose.email.internal.collections;

import java.util.Collections;
import java.util.Iterator;

/**
 * A read-only view of a list (the .NET ReadOnlyCollection).
 */
public class ListWrapper<T> implements Iterable<T>
{
	private final java.util.List<T> items;

	public ListWrapper(java.util.List<T> items)
	{
		// This is a view, not a copy: later changes to the caller's list show through, while
		// writes made through this view throw.
		this.items = Collections.unmodifiableList(items);
	}

	public T get_Item(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}

	public int getCount()
	{
		return items.size();
	}

	public boolean contains(T item)
	{
		return items.contains(item);
	}

	public Iterator<T> iterator()
	{
		return items.iterator();
	}
}
