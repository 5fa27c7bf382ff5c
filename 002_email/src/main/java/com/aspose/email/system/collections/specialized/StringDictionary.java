/*
 * Maps strings to strings in insertion order. Each key is folded to lower case with the root
 * locale before any lookup or store, so keys that differ only in case are one entry. A null key
 * throws ArgumentNullException in every member that takes a key.
 */
package com.aspose.email.system.collections.specialized;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A dictionary of strings with case-insensitive keys; get_Item gives null for a missing key.
 */
public class StringDictionary {

	private final Map<String, String> map = new LinkedHashMap<String, String>();

	public StringDictionary() {
	}

	private static String keyOf(String key) {
		if (key == null) {
			throw new ArgumentNullException("key");
		}
		// Locale.ROOT keeps the folding the same whatever the default locale is. For example,
		// "Content-Type" and "content-type" both become "content-type".
		return key.toLowerCase(Locale.ROOT);
	}

	public String get_Item(String key) {
		return map.get(keyOf(key));
	}

	public void set_Item(String key, String value) {
		map.put(keyOf(key), value);
	}

	public void add(String key, String value) {
		String k = keyOf(key);
		if (map.containsKey(k)) {
			// The message shows the key as the caller gave it, not its lower-cased form.
			throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'");
		}
		map.put(k, value);
	}

	public boolean containsKey(String key) {
		return map.containsKey(keyOf(key));
	}

	public void remove(String key) {
		map.remove(keyOf(key));
	}

	public int size() {
		return map.size();
	}

	public void clear() {
		map.clear();
	}
}
