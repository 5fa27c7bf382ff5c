package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A list of items that are also looked up by a key taken from each item (the .NET KeyedCollection).
 * Items keep the order in which they were added.
 *
 * @param <TKey> The type of the keys.
 * @param <TItem> The type of the items.
 */
public abstract class KeyedCollection<TKey, TItem> implements Iterable<TItem>
{
	private final ArrayList<TItem> items = new ArrayList<TItem>();
	private final HashMap<TKey, TItem> dictionary = new HashMap<TKey, TItem>();

	/**
	 * Extracts the key from the specified item.
	 *
	 * @param item The item.
	 * @return The key of the item.
	 */
	protected abstract TKey getKeyForItem(TItem item);

	/**
	 * Adds an item; its key must not be in the collection yet.
	 *
	 * @param item The item.
	 */
	public void addItem(TItem item)
	{
		TKey key = getKeyForItem(item);
		if (key != null)
		{
			if (dictionary.containsKey(key))
			{
				throw new ArgumentException(String.valueOf(key));
			}
			dictionary.put(key, item);
		}
		items.add(item);
	}

	/**
	 * Gets the item with the specified key.
	 *
	 * @param key The key.
	 * @return The item.
	 * @throws KeyNotFoundException if no item has the key.
	 */
	public TItem get_Item(TKey key)
	{
		if (!dictionary.containsKey(key))
		{
			throw new KeyNotFoundException(String.valueOf(key));
		}
		return dictionary.get(key);
	}

	/**
	 * Determines whether an item with the specified key is in the collection.
	 *
	 * @param key The key.
	 * @return true if an item has the key.
	 */
	public boolean containsKey(TKey key)
	{
		return dictionary.containsKey(key);
	}

	/**
	 * Gets the number of items.
	 */
	public int size()
	{
		return items.size();
	}

	@Override
	public Iterator<TItem> iterator()
	{
		return items.iterator();
	}
}
