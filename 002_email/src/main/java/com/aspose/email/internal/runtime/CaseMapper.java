package com.aspose.email.internal.runtime;

import java.util.HashMap;

/**
 * Maps each of a fixed list of strings to its position in the list, for switching on strings
 * (a null or unknown string gives -1). Comparison is ordinal and case-sensitive.
 */
public class CaseMapper
{
	private final HashMap<String, Integer> indexes;

	public CaseMapper(String... values)
	{
		indexes = new HashMap<String, Integer>(values.length * 2);
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] != null && !indexes.containsKey(values[i]))
			{
				indexes.put(values[i], i);
			}
		}
	}

	/**
	 * The position of value in the list, or -1.
	 */
	public int indexOf(String value)
	{
		if (value == null)
		{
			return -1;
		}
		Integer i = indexes.get(value);
		return i == null ? -1 : i.intValue();
	}

	public int getIndex(String value)
	{
		return indexOf(value);
	}

	public int lookup(String value)
	{
		return indexOf(value);
	}

	public int lookupIndex(String value)
	{
		return indexOf(value);
	}

	public int find(String value)
	{
		return indexOf(value);
	}

	public int getCaseIndex(String value)
	{
		return indexOf(value);
	}

	public int indexOfName(String value)
	{
		return indexOf(value);
	}

	public int map(String value)
	{
		return indexOf(value);
	}

	public int mapCode(String value)
	{
		return indexOf(value);
	}

	public int a(String value)
	{
		return indexOf(value);
	}
}
