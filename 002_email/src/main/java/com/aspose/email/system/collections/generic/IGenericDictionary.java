/*
 * Declares a collection of values reached by key. Because it extends the collection of key-value
 * pairs, each entry can also be added, counted, searched and walked as one pair.
 */
package com.aspose.email.system.collections.generic;

/**
 * A collection of values looked up by key.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>> {
	TValue get_Item(TKey key);

	void set_Item(TKey key, TValue value);

	void addItem(TKey key, TValue value);

	boolean containsKey(TKey key);

	boolean removeItemByKey(TKey key);

	boolean tryGetValue(TKey key, TValue[] value);

	IGenericCollection<TKey> getKeys();

	IGenericCollection<TValue> getValues();
}
