/*
 * Stores key-value pairs in a LinkedHashMap, so walking gives entries in insertion order. Every
 * keyed method rejects a null key with ArgumentNullException, while values may be null. get_Item
 * returns null both for a missing key and for a key stored with null; containsKey tells them
 * apart. set_Item replaces a value, whereas addItem refuses a key already held. toJava gives a Map
 * view over the same map.
 */
package com.aspose.email.system.collections;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A non-generic dictionary: get_Item gives null for a missing key.
 */
public class Hashtable implements Iterable<DictionaryEntry> {

	private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();

	public Hashtable() {
	}

	public Object get_Item(Object key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		return map.get(key);
	}

	public void set_Item(Object key, Object value) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		map.put(key, value);
	}

	public void addItem(Object key, Object value) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		if (map.containsKey(key)) {
			throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'");
		}
		map.put(key, value);
	}

	public boolean containsKey(Object key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		return map.containsKey(key);
	}

	public void removeItem(Object key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		map.remove(key);
	}

	public int size() {
		return map.size();
	}

	public void clear() {
		map.clear();
	}

	/**
	 * Each next builds a new DictionaryEntry, so setting its key or value does not change the
	 * table; remove deletes the entry last returned.
	 */
	public Iterator<DictionaryEntry> iterator() {
		final Iterator<Map.Entry<Object, Object>> inner = map.entrySet().iterator();
		return new Iterator<DictionaryEntry>() {
			public boolean hasNext() {
				return inner.hasNext();
			}

			public DictionaryEntry next() {
				Map.Entry<Object, Object> e = inner.next();
				return new DictionaryEntry(e.getKey(), e.getValue());
			}

			public void remove() {
				inner.remove();
			}
		};
	}

	/**
	 * A java.util.Map view of the table (changes show through); walked as an Iterable it gives
	 * DictionaryEntry items.
	 */
	public static Map toJava(Hashtable table) {
		if (table == null) {
			return null;
		}
		return new JavaView(table);
	}

	/**
	 * Calls go directly to table.map, so Hashtable's key checks and its duplicate rule do not
	 * apply here, and put overwrites as a Map does.
	 */
	private static final class JavaView extends AbstractMap<Object, Object> implements Iterable<DictionaryEntry> {
		private final Hashtable table;

		JavaView(Hashtable table) {
			this.table = table;
		}

		@Override
		public Set<Map.Entry<Object, Object>> entrySet() {
			return new AbstractSet<Map.Entry<Object, Object>>() {
				public Iterator<Map.Entry<Object, Object>> iterator() {
					return table.map.entrySet().iterator();
				}

				public int size() {
					return table.map.size();
				}
			};
		}

		@Override
		public Object put(Object key, Object value) {
			return table.map.put(key, value);
		}

		@Override
		public Object get(Object key) {
			return table.map.get(key);
		}

		@Override
		public boolean containsKey(Object key) {
			return table.map.containsKey(key);
		}

		@Override
		public Object remove(Object key) {
			return table.map.remove(key);
		}

		/**
		 * Walked as an Iterable, the view gives DictionaryEntry copies, while entrySet gives the
		 * map's own entries.
		 */
		public Iterator<DictionaryEntry> iterator() {
			return table.iterator();
		}
	}
}
