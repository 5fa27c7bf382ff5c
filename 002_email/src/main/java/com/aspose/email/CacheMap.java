package com.aspose.email;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map that remembers values looked up before.
 */
class CacheMap<TKey, TValue>
{
	private final ConcurrentHashMap<TKey, TValue> values = new ConcurrentHashMap<TKey, TValue>();

	/**
	 * Gets the value remembered for the key; null when there is none.
	 */
	final TValue get(TKey key)
	{
		return key == null ? null : values.get(key);
	}

	/**
	 * Remembers the value for the key.
	 */
	final void put(TKey key, TValue value)
	{
		if (key != null && value != null)
		{
			values.put(key, value);
		}
	}
}
