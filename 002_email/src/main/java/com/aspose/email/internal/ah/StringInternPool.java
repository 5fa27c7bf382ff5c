/*
 * Maps text to one shared String instance per distinct content, whether the text comes as a String
 * or as a slice of a char array. Both intern overloads and lookup compute the same shift-and-xor
 * hash, pick a bucket with hash & bucketMask and walk a singly linked chain of Entry nodes. On a
 * miss, intern stores the text through addEntry, while lookup returns null. addEntry and grow keep
 * the bucket array, its mask and the entry count consistent.
 */
package com.aspose.email.internal.ah;

import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.NullReferenceException;

public class StringInternPool extends InternTable
{
	/**
	 * Chain node. It keeps the full hash so that chain comparisons and grow never recompute it.
	 */
	private static class Entry
	{
		public String value;
		public int hash;
		public Entry next;

		public Entry(String value, int hash, Entry next)
		{
			this.value = value;
			this.hash = hash;
			this.next = next;
		}
	}

	private Entry[] buckets;
	/**
	 * Always one less than the bucket count, which is a power of two (32, 64, 128, ...), so hash &
	 * bucketMask is a valid index even for a negative hash.
	 */
	private int bucketMask = 31;
	private int size;
	private int seed;

	public StringInternPool()
	{
		buckets = new Entry[bucketMask + 1];
		seed = PlatformInfo.getSeed();
	}

	@Override
	public String intern(String key)
	{
		if (key == null) throw new ArgumentNullException("key");
		int len = key.length();
		// Empty text returns the shared empty string and is never stored.
		if (len == 0) return StringHelper.EMPTY;

		int hashCode = len + seed;

		for (int i = 0; i < key.length(); i++)
			hashCode += (hashCode << 7) ^ key.charAt(i);

		// Folds high bits downward so that the low bits used for the bucket index depend on the
		// whole key.
		hashCode = hashCode - (hashCode >> 17);
		hashCode = hashCode - (hashCode >> 11);
		hashCode = hashCode - (hashCode >> 5);

		for (Entry current = buckets[hashCode & bucketMask]; current != null; current = current.next)
		{
			if (current.hash == hashCode && StringHelper.equals(current.value,key))
				return current.value;
		}

		return addEntry(key, hashCode);
	}

	@Override
	public String intern(char[] key, int index, int len)
	{
		// A zero length returns before the null and range checks, so (null, 5, 0) still yields the
		// empty string.
		if (len == 0)
			return StringHelper.EMPTY;
		if (len < 0)
			throw new ArgumentOutOfRangeException("The Len is negative");
		if (key == null)
			throw new NullReferenceException("The key is null");
		if (0 > index || index >= key.length || index + len > key.length)
			throw new IndexOutOfRangeException("The Index is out of range.");

		if (len == 0)
			return StringHelper.EMPTY;

		int hashCode = len + seed;

		// The first character is mixed in outside the loop, but the result equals the String
		// overload's hash for the same characters, so both overloads find the same entry.
		hashCode += (hashCode << 7) ^ key[index];
		int end = index + len;

		for (int i = index + 1; i < end; i++)
			hashCode += (hashCode << 7) ^ key[i];

		hashCode = hashCode - (hashCode >> 17);
		hashCode = hashCode - (hashCode >> 11);
		hashCode = hashCode - (hashCode >> 5);

		for (Entry current = buckets[hashCode & bucketMask]; current != null; current = current.next)
		{
			if (current.hash == hashCode && matches(current.value, key, index, len))
				return current.value;
		}

		// Only a miss copies the slice into a new String; a hit allocates nothing.
		return addEntry(StringHelper.fromCharArray(key, index, len), hashCode);
	}

	@Override
	public String lookup(String value)
	{
		if (value == null) throw new ArgumentNullException("value");

		if (value.length() == 0)
			return StringHelper.EMPTY;

		int hashCode = value.length() + seed;

		for (int i = 0; i < value.length(); i++)
			hashCode += (hashCode << 7) ^ value.charAt(i);

		hashCode = hashCode - (hashCode >> 17);
		hashCode = hashCode - (hashCode >> 11);
		hashCode = hashCode - (hashCode >> 5);

		for (Entry current = buckets[hashCode & bucketMask]; current != null; current = current.next)
		{
			if (current.hash == hashCode && StringHelper.equals(current.value,value))
				return current.value;
		}

		// Unlike intern, a miss here leaves the pool unchanged.
		return null;
	}

	private String addEntry(String value, int hash)
	{
		int bucket = hash & bucketMask;
		Entry result = new Entry(value, hash, buckets[bucket]);
		buckets[bucket] = result;

		// Compares the count before incrementing. With mask 31, the 32nd entry makes size 32 and
		// calls grow, so after any insert the entries never outnumber the buckets.
		if (size++ == bucketMask)
			grow();

		return result.value;
	}

	// Doubles the bucket count and moves every entry into its new bucket.
	private void grow() 
	{
		int newSize = bucketMask * 2 + 1;
		Entry ptr;
		Entry next;
		Entry[] oldBuckets = buckets;
		Entry[] newBuckets = new Entry[newSize + 1];

		for (int i = 0; i < oldBuckets.length; i++)
		{
			ptr = oldBuckets[i];
			while (ptr != null)
			{
				// Entries are relinked, not copied, using their stored hash. One extra mask bit
				// chooses between the old index and the old index plus the old bucket count.
				int bucket = ptr.hash & newSize;
				next = ptr.next;
				ptr.next = newBuckets[bucket];
				newBuckets[bucket] = ptr;
				ptr = next;
			}
		}
		buckets = newBuckets;
		bucketMask = newSize;
	}

	private static boolean matches(String value, char[] arr, int offset, int len)
	{
		if (value.length() != len)
			return false;
		for (int i = 0; i < value.length(); i++)
			if (value.charAt(i) != arr[offset + i])
				return false;
		return true;
	}
}
