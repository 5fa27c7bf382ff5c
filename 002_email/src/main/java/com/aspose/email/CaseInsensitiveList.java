/*
 * Stores each added string and a lower-cased copy at the same index, so contains matches
 * case-insensitively; the copy list changes only through add, addTracked, remove(int) and
 * removeAt, which always touch both lists.
 */
package com.aspose.email;

import java.util.ArrayList;

class CaseInsensitiveList extends java.util.ArrayList
{
	private final ArrayList<String> lowerCaseNames = new ArrayList<String>();

	public boolean addTracked(String item)
	{
		lowerCaseNames.add((item == null) ? null : item.toLowerCase());
		return super.add(item);
	}

	@Override
	public boolean contains(Object item)
	{
		return lowerCaseNames.contains((item == null) ? null : ((String)item).toLowerCase());
	}

	public String removeAt(int index)
	{
		lowerCaseNames.remove(index);
		return (String)super.remove(index);
	}

	@Override
	public Object remove(int index)
	{
		return removeAt(index);
	}

	@Override
	public boolean add(Object value)
	{
		return addTracked((String)value);
	}
}
