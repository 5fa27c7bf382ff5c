package com.aspose.email.internal.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object: named values in the order they were put. Values are strings, numbers, booleans, null,
 * nested bags and {@link PropertyArray} arrays. new PropertyBag(text) reads JSON text; toString() writes it.
 * A getter for a missing name gives null (getBoolean false, getInt 0 or the given default).
 */
public class PropertyBag
{
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public PropertyBag()
	{
	}

	/** Reads a JSON object from text; FormatException when the text is no JSON object. */
	public PropertyBag(String json)
	{
		values.putAll(JsonText.parseObject(json).values);
	}

	Set<Map.Entry<String, Object>> entries()
	{
		return values.entrySet();
	}

	// ---------------------------------------------------------------- setting

	public void put(String name, Object value)
	{
		values.put(name, value);
	}

	public void add(String name, Object value)
	{
		values.put(name, value);
	}

	public void set(String name, Object value)
	{
		values.put(name, value);
	}

	public void setValue(String name, Object value)
	{
		values.put(name, value);
	}

	public void putValue(String name, Object value)
	{
		values.put(name, value);
	}

	public void putString(String name, String value)
	{
		values.put(name, value);
	}

	public void putObject(String name, PropertyBag value)
	{
		values.put(name, value);
	}

	public void putBoolean(String name, boolean value)
	{
		values.put(name, Boolean.valueOf(value));
	}

	public void setBoolean(String name, boolean value)
	{
		values.put(name, Boolean.valueOf(value));
	}

	/** Puts the value only when it is not null. */
	public void putOptional(String name, Object value)
	{
		if (value != null)
		{
			values.put(name, value);
		}
	}

	public void remove(String name)
	{
		values.remove(name);
	}

	// ---------------------------------------------------------------- asking

	public boolean containsKey(String name)
	{
		return values.containsKey(name);
	}

	public boolean contains(String name)
	{
		return values.containsKey(name);
	}

	public boolean has(String name)
	{
		return values.containsKey(name);
	}

	public boolean hasKey(String name)
	{
		return values.containsKey(name);
	}

	public boolean hasProperty(String name)
	{
		return values.containsKey(name);
	}

	public boolean isPresent(String name)
	{
		return values.containsKey(name);
	}

	/** The name is there with a value other than null. */
	public boolean hasValue(String name)
	{
		return values.get(name) != null;
	}

	public boolean isEmpty()
	{
		return values.isEmpty();
	}

	public Set<String> keySet()
	{
		return Collections.unmodifiableSet(values.keySet());
	}

	// ---------------------------------------------------------------- getting

	public Object get(String name)
	{
		return values.get(name);
	}

	/** The value as text (numbers and booleans as their JSON text), or null. */
	public String getString(String name)
	{
		Object v = values.get(name);
		return v == null ? null : (v instanceof String ? (String)v : v.toString());
	}

	public String getText(String name)
	{
		return getString(name);
	}

	public String getAsString(String name)
	{
		return getString(name);
	}

	public String getStringValue(String name)
	{
		return getString(name);
	}

	public String readString(String name)
	{
		return getString(name);
	}

	public String getOptionalString(String name)
	{
		return getString(name);
	}

	/** The value as text, or "" when there is none. */
	public String optString(String name)
	{
		String s = getString(name);
		return s == null ? "" : s;
	}

	public PropertyBag getBag(String name)
	{
		Object v = values.get(name);
		return v instanceof PropertyBag ? (PropertyBag)v : null;
	}

	public PropertyBag getObject(String name)
	{
		return getBag(name);
	}

	public PropertyBag optObject(String name)
	{
		return getBag(name);
	}

	public PropertyArray getArray(String name)
	{
		Object v = values.get(name);
		return v instanceof PropertyArray ? (PropertyArray)v : null;
	}

	public PropertyArray findArray(String name)
	{
		return getArray(name);
	}

	/** The array, or an empty one when there is none. */
	public PropertyArray getList(String name)
	{
		PropertyArray a = getArray(name);
		return a == null ? new PropertyArray() : a;
	}

	/** The objects of the array (an empty list when there is none). */
	public List<PropertyBag> getBagList(String name)
	{
		List<PropertyBag> list = new ArrayList<PropertyBag>();
		PropertyArray a = getArray(name);
		if (a != null)
		{
			for (Object o : a)
			{
				if (o instanceof PropertyBag)
				{
					list.add((PropertyBag)o);
				}
			}
		}
		return list;
	}

	/** true for the JSON value true or the text "true" (case ignored). */
	public boolean getBoolean(String name)
	{
		Object v = values.get(name);
		if (v instanceof Boolean)
		{
			return (Boolean)v;
		}
		return v != null && "true".equalsIgnoreCase(v.toString());
	}

	public boolean getBooleanValue(String name)
	{
		return getBoolean(name);
	}

	public int getInt(String name)
	{
		return getInt(name, 0);
	}

	public int getInt(String name, int defaultValue)
	{
		Object v = values.get(name);
		if (v instanceof Number)
		{
			return ((Number)v).intValue();
		}
		if (v != null)
		{
			try
			{
				return Integer.parseInt(v.toString().trim());
			}
			catch (NumberFormatException e)
			{
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public long getLong(String name)
	{
		Object v = values.get(name);
		if (v instanceof Number)
		{
			return ((Number)v).longValue();
		}
		if (v != null)
		{
			try
			{
				return Long.parseLong(v.toString().trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
		return 0;
	}

	/** The JSON text of the object. */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		JsonText.write(sb, this);
		return sb.toString();
	}
}
