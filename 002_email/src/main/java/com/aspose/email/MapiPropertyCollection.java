package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The properties of a MAPI item, keyed by tag and kept in tag order.
 */
public class MapiPropertyCollection implements IGenericEnumerable<KeyValuePair<Long, MapiProperty>>
{
	private final TreeMap<Long, MapiProperty> items = new TreeMap<Long, MapiProperty>();

	public MapiPropertyCollection()
	{
	}

	/** Gets the number of properties. */
	public final int size()
	{
		return items.size();
	}

	public final int count()
	{
		return items.size();
	}

	/** Adds copies of the properties of this collection to the target, replacing those with the same tags. */
	final void copyTo(MapiPropertyCollection target)
	{
		for (Map.Entry<Long, MapiProperty> e : items.entrySet())
		{
			target.items.put(e.getKey(), e.getValue().copy());
		}
	}

	public final int getCount()
	{
		return items.size();
	}

	/** Adds a property under the given tag; a property already held under it is an error. */
	public final void add(long tag, MapiProperty property)
	{
		Long key = tag & 0xffffffffL;
		if (items.containsKey(key))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("An item with the same key has already been added.");
		}
		items.put(key, property);
	}

	/** Adds the property under its tag, replacing one held under it. */
	public final void addOrReplace(MapiProperty property)
	{
		items.put(property.getTag(), property);
	}

	/** Adds the property under its tag. */
	public final void add(MapiProperty property)
	{
		add(property.getTag(), property);
	}

	/** Removes the property that a descriptor names. */
	public final boolean remove(PropertyDescriptor descriptor)
	{
		MapiProperty p = get_Item(descriptor);
		return p != null && remove(p.getTag());
	}

	public final boolean containsKey(PropertyDescriptor descriptor)
	{
		return get_Item(descriptor) != null;
	}

	public final void addProperty(MapiProperty property)
	{
		addOrReplace(property);
	}

	public final void set(MapiProperty property)
	{
		addOrReplace(property);
	}

	/** Sets the value of the property that a tag descriptor names. */
	public final void setProperty(PropertyDescriptor descriptor, Object value)
	{
		if (!(descriptor instanceof PidTagPropertyDescriptor))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "descriptor");
		}
		long tag = ((PidTagPropertyDescriptor) descriptor).getTag();
		MapiProperty p = new MapiProperty(tag, (byte[]) null);
		p.setValue(value);
		addOrReplace(p);
	}

	public final boolean contains(long tag)
	{
		return containsKey(tag);
	}

	/** The bytes of the 8-bit plain text body (PR_BODY_A), or null. */
	final byte[] getRawBytes()
	{
		MapiProperty p = get_Item(0x1000001EL);
		return p == null ? null : p.getData();
	}

	/** The bytes of the Unicode transport headers (PR_TRANSPORT_MESSAGE_HEADERS_W), or null. */
	final byte[] getTransportHeaderData()
	{
		MapiProperty p = get_Item(0x007D001FL);
		return p == null ? null : p.getData();
	}

	/** The size of the property values. */
	final int getSize()
	{
		return MapiHelper.calculateSize(this);
	}

	public final void clear()
	{
		items.clear();
	}

	public final boolean containsKey(long tag)
	{
		return items.containsKey(tag & 0xffffffffL);
	}

	/** Gets the property held under the tag, or null. */
	public final MapiProperty get_Item(long tag)
	{
		return items.get(tag & 0xffffffffL);
	}

	/** Gets the property held under the descriptor's tag (tag descriptors), or null. */
	public final MapiProperty get_Item(PropertyDescriptor descriptor)
	{
		if (descriptor instanceof PidTagPropertyDescriptor)
		{
			return get_Item(((PidTagPropertyDescriptor) descriptor).getTag());
		}
		for (MapiProperty p : items.values())
		{
			if ((p instanceof MapiNamedProperty || !(p.getDescriptor() instanceof PidTagPropertyDescriptor))
					&& descriptor.equals(p.getDescriptor()))
			{
				return p;
			}
		}
		return null;
	}

	public final MapiProperty getProperty(PropertyDescriptor descriptor)
	{
		return get_Item(descriptor);
	}

	public final void set_Item(long tag, MapiProperty property)
	{
		items.put(tag & 0xffffffffL, property);
	}

	public final boolean remove(long tag)
	{
		return items.remove(tag & 0xffffffffL) != null;
	}

	/** Gets the tags, in order. */
	public final IGenericCollection<Long> getKeys()
	{
		return new List<Long>(items.keySet());
	}

	/** Gets the properties, in tag order. */
	public final IGenericCollection<? extends MapiProperty> getValues()
	{
		return new List<MapiProperty>(items.values());
	}

	public final IGenericCollection<? extends MapiProperty> get_Values()
	{
		return getValues();
	}

	public final boolean tryGetValue(long tag, MapiProperty[] value)
	{
		value[0] = get_Item(tag);
		return value[0] != null;
	}

	/** The named properties of this collection, resolved through the given name mapping. */
	final MapiPropertyCollection toCollection(MapiNamedPropertyMappingStorage mapping)
	{
		MapiPropertyCollection result = new MapiPropertyCollection();
		if (mapping == null)
		{
			return result;
		}
		for (MapiProperty p : items.values())
		{
			if (p instanceof MapiNamedProperty)
			{
				result.set_Item(p.getTag(), p);
				continue;
			}
			MapiNamedProperty[] named = {null};
			if (p.isNamed() && mapping.readNamedProperty(p, named) && named[0] != null)
			{
				result.set_Item(p.getTag(), named[0]);
			}
		}
		return result;
	}

	final MapiPropertyCollection selectNamedProperties(MapiNamedPropertyMappingStorage mapping)
	{
		return toCollection(mapping);
	}

	/** A copy of this collection with copies of its properties. */
	final MapiPropertyCollection copy()
	{
		MapiPropertyCollection result = new MapiPropertyCollection();
		for (Map.Entry<Long, MapiProperty> e : items.entrySet())
		{
			result.items.put(e.getKey(), e.getValue().copy());
		}
		return result;
	}

	@Override
	public IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator()
	{
		final Iterator<Map.Entry<Long, MapiProperty>>[] inner = new Iterator[] {new TreeMap<Long, MapiProperty>(items).entrySet().iterator()};
		final TreeMap<Long, MapiProperty> snapshot = new TreeMap<Long, MapiProperty>(items);
		return new IGenericEnumerator<KeyValuePair<Long, MapiProperty>>()
		{
			public boolean hasNext()
			{
				return inner[0].hasNext();
			}

			public KeyValuePair<Long, MapiProperty> next()
			{
				Map.Entry<Long, MapiProperty> e = inner[0].next();
				return new KeyValuePair<Long, MapiProperty>(e.getKey(), e.getValue());
			}

			public void reset()
			{
				inner[0] = snapshot.entrySet().iterator();
			}

			public void dispose()
			{
			}
		};
	}
}
