package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A storage of a compound (MSG) file: named streams and sub-storages in the order they were
 * added, looked up by name without regard to case, and the class id of the storage.
 */
class MapiStorageBuilder
{
	private final LinkedHashMap<String, Object> entries = new LinkedHashMap<String, Object>();
	private final GuidHolder clsid;

	MapiStorageBuilder()
	{
		this.clsid = new GuidHolder();
	}

	MapiStorageBuilder(byte[] clsid)
	{
		this.clsid = clsid == null ? new GuidHolder() : new GuidHolder(clsid);
	}

	MapiStorageBuilder(GuidHolder clsid)
	{
		this.clsid = clsid == null ? new GuidHolder() : clsid.copy();
	}

	/** The class id of the storage. */
	final GuidHolder getSettings()
	{
		return clsid;
	}

	final int size()
	{
		return entries.size();
	}

	private String findKey(String name)
	{
		if (name == null)
		{
			return null;
		}
		if (entries.containsKey(name))
		{
			return name;
		}
		for (String key : entries.keySet())
		{
			if (key.equalsIgnoreCase(name))
			{
				return key;
			}
		}
		return null;
	}

	/** Adds a stream or a sub-storage under the name, replacing an entry of the same name. */
	final void addItem(String name, Object item)
	{
		if (!(item instanceof Stream) && !(item instanceof MapiStorageBuilder))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "item");
		}
		String key = findKey(name);
		if (key != null)
		{
			entries.remove(key);
		}
		entries.put(name, item);
	}

	final void addStream(String name, Stream stream)
	{
		addItem(name, stream);
	}

	final void addSubBag(String name, MapiStorageBuilder storage)
	{
		addItem(name, storage);
	}

	/** Gets the stream or sub-storage with the name, or null. */
	final Object getEntry(String name)
	{
		String key = findKey(name);
		return key == null ? null : entries.get(key);
	}

	final Object getItem(String name)
	{
		return getEntry(name);
	}

	/** Gets the stream with the name (null when there is none or it is a storage). */
	final MemoryStream getStream(String name)
	{
		Object e = getEntry(name);
		return e instanceof MemoryStream ? (MemoryStream) e : null;
	}

	/** Gets the sub-storage with the name, or null. */
	final MapiStorageBuilder getStorage(String name)
	{
		Object e = getEntry(name);
		return e instanceof MapiStorageBuilder ? (MapiStorageBuilder) e : null;
	}

	final MapiStorageBuilder getSubBag(String name)
	{
		return getStorage(name);
	}

	final boolean containsKey(String name)
	{
		return findKey(name) != null;
	}

	final boolean removeItemByKey(String name)
	{
		String key = findKey(name);
		return key != null && entries.remove(key) != null;
	}

	/** Gets the names of the entries, in the order they were added. */
	final IGenericCollection<String> getKeys()
	{
		return new List<String>(entries.keySet());
	}

	final Iterable<Map.Entry<String, Object>> getEntries()
	{
		return entries.entrySet();
	}
}
