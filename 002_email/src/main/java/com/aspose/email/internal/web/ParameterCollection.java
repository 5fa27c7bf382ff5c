package com.aspose.email.internal.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Named text values in the order they were added (the .NET NameValueCollection); adding a name again
 * appends its value after a comma. Iterating gives the names.
 */
public class ParameterCollection implements Iterable<Object>
{
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void add(String name, String value)
	{
		String old = values.get(name);
		values.put(name, old == null ? value : old + "," + value);
	}

	/** The value of name, or null. */
	public String get(String name)
	{
		return values.get(name);
	}

	public void set(String name, String value)
	{
		values.put(name, value);
	}

	public int size()
	{
		return values.size();
	}

	public Iterator<Object> iterator()
	{
		return new ArrayList<Object>(values.keySet()).iterator();
	}
}
