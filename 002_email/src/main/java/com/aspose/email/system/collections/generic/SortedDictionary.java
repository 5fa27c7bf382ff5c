/*
 * Keeps key-value pairs in a java.util.TreeMap, ordered by the given comparer or by the keys'
 * natural order. Every member that takes a key rejects a null key with ArgumentNullException
 * before touching the map. get_Item throws KeyNotFoundException for a missing key, while
 * tryGetValue reports false instead. The key and value lists and the enumerator all give items in
 * key order; the lists are copies, but the enumerator reads the map live.
 */
package com.aspose.email.system.collections.generic;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * Values looked up by key, the keys kept sorted by a comparer (their natural order when none is given).
 */
public class SortedDictionary<TKey, TValue> implements Iterable<KeyValuePair<TKey, TValue>> {

	private final TreeMap<TKey, TValue> map;

	public SortedDictionary() {
		this.map = new TreeMap<TKey, TValue>();
	}

	@SuppressWarnings("unchecked")
	public SortedDictionary(Comparator comparer) {
		// A null comparer falls back to natural order, and the keys must then be Comparable to
		// each other.
		this.map = comparer == null ? new TreeMap<TKey, TValue>() : new TreeMap<TKey, TValue>(comparer);
	}

	private static void checkKey(Object key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
	}

	public int size() {
		return map.size();
	}

	public TValue get_Item(TKey key) {
		checkKey(key);
		// containsKey is asked first because a missing key and a stored null value both give null
		// from get.
		if (!map.containsKey(key)) {
			throw new KeyNotFoundException("The given key was not present in the dictionary.");
		}
		return map.get(key);
	}

	public void set_Item(TKey key, TValue value) {
		checkKey(key);
		// Unlike addItem, this replaces the value of an existing key instead of throwing.
		map.put(key, value);
	}

	public void addItem(TKey key, TValue value) {
		checkKey(key);
		if (map.containsKey(key)) {
			throw new ArgumentException("An entry with the same key already exists.");
		}
		map.put(key, value);
	}

	public boolean containsKey(TKey key) {
		checkKey(key);
		return map.containsKey(key);
	}

	public boolean tryGetValue(TKey key, TValue[] value) {
		checkKey(key);
		boolean found = map.containsKey(key);
		// The result goes into value[0] of the one-element array the caller passes in; a missing
		// key writes null there.
		value[0] = found ? map.get(key) : null;
		return found;
	}

	public boolean removeItemByKey(TKey key) {
		checkKey(key);
		// found is read before removing, because TreeMap.remove returns null both for a missing
		// key and for a null value.
		boolean found = map.containsKey(key);
		map.remove(key);
		return found;
	}

	public void clear() {
		map.clear();
	}

	/**
	 * The keys in order.
	 */
	public List<TKey> getKeys() {
		// Builds a new list on each call from the sorted key set, so later changes to the
		// dictionary do not show in it.
		return new List<TKey>(map.keySet());
	}

	/**
	 * The values in the order of their keys.
	 */
	public List<TValue> getValues() {
		return new List<TValue>(map.values());
	}

	public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
		return new IGenericEnumerator<KeyValuePair<TKey, TValue>>() {
			// Walks the live entry set, and reset replaces this iterator with a fresh one that
			// starts at the first key.
			private Iterator<Map.Entry<TKey, TValue>> inner = map.entrySet().iterator();

			public boolean hasNext() {
				return inner.hasNext();
			}

			public KeyValuePair<TKey, TValue> next() {
				if (!inner.hasNext()) {
					throw new NoSuchElementException();
				}
				Map.Entry<TKey, TValue> e = inner.next();
				// Copies each map entry into a new pair.
				return new KeyValuePair<TKey, TValue>(e.getKey(), e.getValue());
			}

			public void remove() {
				inner.remove();
			}

			public void reset() {
				inner = map.entrySet().iterator();
			}

			public void dispose() {
			}
		};
	}
}
