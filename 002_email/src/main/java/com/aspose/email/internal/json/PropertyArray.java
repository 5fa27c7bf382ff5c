package com.aspose.email.internal.json;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A JSON array: values are strings, numbers, booleans, null, {@link PropertyBag} objects and arrays.
 */
public class PropertyArray implements Iterable<Object>
{
	private final ArrayList<Object> items = new ArrayList<Object>();

	public PropertyArray()
	{
	}

	public void add(Object value)
	{
		items.add(value);
	}

	public int size()
	{
		return items.size();
	}

	public int getCount()
	{
		return items.size();
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	/** The value at index, as the type the caller takes it as. */
	@SuppressWarnings("unchecked")
	public <T> T get(int index)
	{
		return (T)items.get(index);
	}

	public String getString(int index)
	{
		Object v = items.get(index);
		return v == null ? null : v.toString();
	}

	public PropertyBag getBag(int index)
	{
		return (PropertyBag)items.get(index);
	}

	public Iterator<Object> iterator()
	{
		return items.iterator();
	}

	/** The JSON text of the array. */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		JsonText.write(sb, this);
		return sb.toString();
	}
}
