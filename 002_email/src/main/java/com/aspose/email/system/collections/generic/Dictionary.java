/*
 * Maps keys to values in a LinkedHashMap whose values are KeyValuePairs holding the original key,
 * so walking, getKeys and getValues follow insertion order. With a comparer, each key is wrapped
 * in an inner Key whose equals and hashCode go through the comparer; without one, the key itself
 * is the map key. keyOf makes every keyed method reject a null key. get_Item throws
 * KeyNotFoundException for a missing key, whereas tryGetValue reports absence through its return
 * value.
 */
package com.aspose.email.system.collections.generic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * Values looked up by key, keys compared by an equality comparer (equals/hashCode when none is given).
 * Walking it gives the pairs in the order the keys were added.
 */
public class Dictionary<TKey, TValue> implements IGenericDictionary<TKey, TValue> {

	private final IGenericEqualityComparer<TKey> comparer;
	private final Map<Object, KeyValuePair<TKey, TValue>> map;

	public Dictionary() {
		this(0, null);
	}

	public Dictionary(int capacity) {
		this(capacity, null);
	}

	public Dictionary(IGenericEqualityComparer<TKey> comparer) {
		this(0, comparer);
	}

	public Dictionary(int capacity, IGenericEqualityComparer<TKey> comparer) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException("capacity");
		}
		this.comparer = comparer;
		// Sizes the map so that capacity entries fit under the default 0.75 load factor, never
		// below 16. Example: 30 gives 30 * 4 / 3 + 1 = 41.
		this.map = new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(Math.max(16, capacity * 4 / 3 + 1));
	}

	public Dictionary(IGenericDictionary<TKey, TValue> dictionary) {
		this(dictionary, null);
	}

	public Dictionary(IGenericDictionary<TKey, TValue> dictionary, IGenericEqualityComparer<TKey> comparer) {
		// The size is read before the null check because this(...) must come first; a null
		// dictionary passes 0 and then throws.
		this(dictionary == null ? 0 : dictionary.size(), comparer);
		if (dictionary == null) {
			throw new ArgumentNullException("dictionary");
		}
		// Keys that are equal under this comparer make addItem throw ArgumentException.
		for (KeyValuePair<TKey, TValue> pair : dictionary) {
			addItem(pair.getKey(), pair.getValue());
		}
	}

	/**
	 * A key as the map holds it: compared through the comparer when there is one.
	 */
	private final class Key {
		private final TKey key;

		Key(TKey key) {
			this.key = key;
		}

		@Override
		@SuppressWarnings("unchecked")
		public boolean equals(Object obj) {
			// Matches only other Key wrappers; comparer is the enclosing dictionary's field, which
			// is non-null whenever a Key is made.
			return obj instanceof Dictionary.Key && comparer.equals(key, ((Key) obj).key);
		}

		@Override
		public int hashCode() {
			return comparer.hashCode(key);
		}
	}

	private Object keyOf(TKey key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		// Each lookup makes a new wrapper; equal keys still find the same entry because equals and
		// hashCode go through the comparer.
		return comparer == null ? key : new Key(key);
	}

	public IGenericEqualityComparer<TKey> getComparer() {
		return comparer;
	}

	public int size() {
		return map.size();
	}

	public boolean isReadOnly() {
		return false;
	}

	public TValue get_Item(TKey key) {
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
		if (pair == null) {
			throw new KeyNotFoundException("The given key was not present in the dictionary.");
		}
		return pair.getValue();
	}

	public void set_Item(TKey key, TValue value) {
		Object k = keyOf(key);
		KeyValuePair<TKey, TValue> old = map.get(k);
		// Keeps the key object first stored, and the LinkedHashMap keeps the entry's original
		// position. Example: with a comparer that treats "abc" and "ABC" as equal, setting "ABC"
		// after "abc" leaves "abc" as the key.
		map.put(k, new KeyValuePair<TKey, TValue>(old == null ? key : old.getKey(), value));
	}

	public void addItem(TKey key, TValue value) {
		Object k = keyOf(key);
		if (map.containsKey(k)) {
			throw new ArgumentException("An item with the same key has already been added.");
		}
		map.put(k, new KeyValuePair<TKey, TValue>(key, value));
	}

	public void addItem(KeyValuePair<TKey, TValue> item) {
		addItem(item.getKey(), item.getValue());
	}

	public boolean containsKey(TKey key) {
		return map.containsKey(keyOf(key));
	}

	public boolean containsValue(TValue value) {
		// A linear scan of the pairs; Objects.equals lets a null value match a stored null.
		for (KeyValuePair<TKey, TValue> pair : map.values()) {
			if (Objects.equals(pair.getValue(), value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the value of a key in value[0] (null when absent); true if the key is held.
	 */
	public boolean tryGetValue(TKey key, TValue[] value) {
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
		// value needs at least one slot.
		value[0] = pair == null ? null : pair.getValue();
		return pair != null;
	}

	public boolean removeItemByKey(TKey key) {
		return map.remove(keyOf(key)) != null;
	}

	public boolean containsItem(KeyValuePair<TKey, TValue> item) {
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(item.getKey()));
		// True only when the key matches under the comparer and the stored value equals the item's
		// value.
		return pair != null && Objects.equals(pair.getValue(), item.getValue());
	}

	public boolean removeItem(KeyValuePair<TKey, TValue> item) {
		if (containsItem(item)) {
			return removeItemByKey(item.getKey());
		}
		return false;
	}

	public void clear() {
		map.clear();
	}

	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// The array needs room from arrayIndex onward for every pair.
		if (arrayIndex < 0 || arrayIndex + size() > array.length) {
			throw new ArgumentOutOfRangeException("arrayIndex");
		}
		int i = arrayIndex;
		for (KeyValuePair<TKey, TValue> pair : map.values()) {
			array[i++] = pair;
		}
	}

	/**
	 * The keys, in the order walked.
	 */
	public List<TKey> getKeys() {
		// Filled at call time, so later changes to the dictionary do not show in it.
		List<TKey> keys = new List<TKey>(map.size());
		for (KeyValuePair<TKey, TValue> pair : map.values()) {
			keys.add(pair.getKey());
		}
		return keys;
	}

	/**
	 * The values, in the order walked.
	 */
	public List<TValue> getValues() {
		List<TValue> values = new List<TValue>(map.size());
		for (KeyValuePair<TKey, TValue> pair : map.values()) {
			values.add(pair.getValue());
		}
		return values;
	}

	public Enumerator<TKey, TValue> iterator() {
		return new Enumerator<TKey, TValue>(this);
	}

	/**
	 * Walks the pairs of a dictionary in the order their keys were added.
	 */
	public static class Enumerator<TKey, TValue> implements IGenericEnumerator<KeyValuePair<TKey, TValue>> {
		/**
		 * reset starts over on the dictionary's current pairs, remove deletes the pair last
		 * returned from the dictionary, and dispose does nothing.
		 */
		private final Dictionary<TKey, TValue> dictionary;
		private Iterator<KeyValuePair<TKey, TValue>> inner;

		Enumerator(Dictionary<TKey, TValue> dictionary) {
			this.dictionary = dictionary;
			reset();
		}

		public boolean hasNext() {
			return inner.hasNext();
		}

		public KeyValuePair<TKey, TValue> next() {
			if (!inner.hasNext()) {
				throw new NoSuchElementException();
			}
			return inner.next();
		}

		public void remove() {
			inner.remove();
		}

		public void reset() {
			inner = dictionary.map.values().iterator();
		}

		public void dispose() {
		}
	}
}
