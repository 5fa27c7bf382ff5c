package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

class LruCache<K, V>
{
    /**
     Initializes a new instance of the cache. The default capacity is 10.
    */
    public LruCache() {
    	this(10);
    }


    /**
     Initializes a new instance of the cache and sets capacity of this cache.

     @param capacity Capacity of the cache.
    */
    public LruCache(int capacity)
    {
        map = new Dictionary<K, V>(capacity);
        this.capacity = capacity;
    }

    /**
     Adds key to dictionary and removes older keys.
     @param key Key to add.
     @param value Value to add.
    */
    public final void put(K key, V value)
    {
        synchronized (order)
        {
            if (map.removeItemByKey(key)) {
                order.remove(key);
            }

            evictOldest();
            order.add(key);

            map.set_Item(key, value);
        }
    }

    /**
     Evict oldest element from cache
    */
    private void evictOldest()
    {
        if (map.size() == capacity)
        {
            Object keyToRemove = null;
            Iterator<K> elem = order.iterator();

            if (elem != null && elem.hasNext())
            {
                keyToRemove = elem.next();
            }

            map.removeItemByKey((K) keyToRemove);
            order.remove((K) keyToRemove);
        }
    }

    /**
     Removes key from dictionary
     @param key Key to remove.
    */
    public final void removeKey(K key) {
        synchronized (order) {
            if (map.removeItemByKey(key)) {
                order.remove(key);
            }
        }
    }

    private final Dictionary<K, V> map;
    private final LinkedHashSet<K> order = new LinkedHashSet<K>();
    private int capacity;


    /**
     Gets value by specified key.
     @param key Key to search.
     @return `V`
    */
    public final V get(K key)
    {
    	V[] tempVar = (V[]) new Object[] { null };
        synchronized (order)
        {
            boolean res = map.tryGetValue(key, tempVar);
            V value = (V) tempVar[0];
            
            if (res)
			{
				order.remove(key);
				order.add(key);
			}
            return value;
        }
    }
}
