package com.aspose.email.system.collections.generic;

import java.util.Comparator;

/**
 * Values looked up by key, the keys kept in the order of a comparer (their natural order when none is given):
 * the same store as {@link SortedDictionary}.
 */
public class SortedList<TKey, TValue> extends SortedDictionary<TKey, TValue> {

	public SortedList() {
		super();
	}

	public SortedList(Comparator comparer) {
		super(comparer);
	}
}
