/*
 * Provides a non-generic indexed list over a java.util.List, adding bounds checks that throw
 * ArgumentOutOfRangeException. The pairs add/addItem, get/get_Item, contains/containsItem and
 * remove/removeItem behave alike. toJava and fromJava share the backing list with a java.util.List
 * rather than copying it, while adapter copies an IList's items and writes them back only after a
 * sort.
 */
package com.aspose.email.system.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A non-generic growable list of objects, kept in a java.util.ArrayList.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ArrayList implements IList {

	private final java.util.List<Object> items;

	public ArrayList() {
		this.items = new java.util.ArrayList<Object>();
	}

	public ArrayList(int capacity) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException("capacity");
		}
		this.items = new java.util.ArrayList<Object>(capacity);
	}

	public ArrayList(Iterable collection) {
		this();
		addRange(collection);
	}

	// Uses the given list itself rather than a copy, so changes on either side show on both.
	private ArrayList(java.util.List<Object> items, boolean wrap) {
		this.items = items;
	}

	// Valid indexes run from 0 to bound - 1.
	private void checkIndex(int index, int bound) {
		if (index < 0 || index >= bound) {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	public int size() {
		return items.size();
	}

	public Object get_Item(int index) {
		checkIndex(index, items.size());
		return items.get(index);
	}

	public void set_Item(int index, Object value) {
		checkIndex(index, items.size());
		items.set(index, value);
	}

	// The new item is appended, so its index is the last position.
	public int addItem(Object value) {
		items.add(value);
		return items.size() - 1;
	}

	public int add(Object value) {
		return addItem(value);
	}

	public Object get(int index) {
		return get_Item(index);
	}

	// Appends items in the collection's iteration order.
	public void addRange(Iterable collection) {
		if (collection == null) {
			throw new ArgumentNullException("c");
		}
		for (Object item : collection) {
			items.add(item);
		}
	}

	public boolean containsItem(Object value) {
		return items.contains(value);
	}

	public boolean contains(Object value) {
		return items.contains(value);
	}

	public int indexOfItem(Object value) {
		return items.indexOf(value);
	}

	// Here index may equal the size, which appends.
	public void insertItem(int index, Object value) {
		if (index < 0 || index > items.size()) {
			throw new ArgumentOutOfRangeException("index");
		}
		items.add(index, value);
	}

	// Removes only the first equal item, and does nothing when there is none.
	public void removeItem(Object value) {
		items.remove(value);
	}

	public void remove(Object value) {
		items.remove(value);
	}

	public void removeAt(int index) {
		checkIndex(index, items.size());
		// The int argument selects List.remove(int), so this removes by position, not by value.
		items.remove(index);
	}

	public void clear() {
		items.clear();
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isFixedSize() {
		return false;
	}

	public Object getSyncRoot() {
		return this;
	}

	public boolean isSynchronized() {
		return false;
	}

	public void copyTo(Array array, int index) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// The target needs room from index onward: 3 items at index 2 need a length of at least 5.
		if (index < 0 || index + items.size() > array.getLength()) {
			throw new ArgumentOutOfRangeException("index");
		}
		for (int i = 0; i < items.size(); i++) {
			array.setValue(items.get(i), index + i);
		}
	}

	/**
	 * The items as an Object[].
	 */
	public Object[] toArray() {
		return items.toArray();
	}

	/**
	 * The items in an array of the given array's type.
	 */
	public <T> T[] toArray(T[] array) {
		return items.toArray(array);
	}

	/**
	 * The items in a new Java array of the given element type.
	 */
	public Object toArray(Class<?> type) {
		if (type == null) {
			throw new ArgumentNullException("type");
		}
		// Works for primitive element types too; an item that does not fit the type makes
		// Array.set throw IllegalArgumentException.
		Object array = java.lang.reflect.Array.newInstance(type, items.size());
		for (int i = 0; i < items.size(); i++) {
			java.lang.reflect.Array.set(array, i, items.get(i));
		}
		return array;
	}

	/**
	 * Sorts the items by their natural order.
	 */
	public void sort() {
		sort((Comparator) null);
	}

	// A null comparer means natural order, so the items must be mutually Comparable. The
	// ClassCastException from mixed types is rethrown as InvalidOperationException.
	public void sort(Comparator comparer) {
		try {
			items.sort(comparer);
		} catch (ClassCastException e) {
			throw new InvalidOperationException("Failed to compare two elements in the array.", e);
		}
	}

	public void reverse() {
		Collections.reverse(items);
	}

	public IEnumerator iterator() {
		return new IEnumerator() {
			private Iterator<Object> inner = items.iterator();

			public boolean hasNext() {
				return inner.hasNext();
			}

			public Object next() {
				if (!inner.hasNext()) {
					throw new NoSuchElementException();
				}
				return inner.next();
			}

			public void remove() {
				inner.remove();
			}

			// Starts a fresh iterator from the first item of the same list.
			public void reset() {
				inner = items.iterator();
			}
		};
	}

	/**
	 * The list as a java.util.List (changes show through).
	 */
	public static java.util.List toJava(ArrayList list) {
		return list == null ? null : list.items;
	}

	/**
	 * A list over a java.util collection's items (a java.util.List is used as it is; changes show through).
	 */
	public static ArrayList fromJava(Collection collection) {
		if (collection == null) {
			return null;
		}
		if (collection instanceof java.util.List) {
			return new ArrayList((java.util.List<Object>) collection, true);
		}
		return new ArrayList(collection);
	}

	/**
	 * An ArrayList over an IList: its items are those of the IList, and sorting it orders the IList.
	 */
	public static ArrayList adapter(IList list) {
		if (list == null) {
			throw new ArgumentNullException("list");
		}
		return new Adapter(list);
	}

	// Copies the target's items once, at creation. Later changes to the target do not show here,
	// and add or remove affect only the copy.
	private static final class Adapter extends ArrayList {
		private final IList target;

		Adapter(IList target) {
			this.target = target;
			for (int i = 0; i < target.size(); i++) {
				super.addItem(target.get_Item(i));
			}
		}

		@Override
		public void sort(Comparator comparer) {
			// Writes the sorted order back position by position, so the target must still hold at
			// least size() items.
			super.sort(comparer);
			for (int i = 0; i < size(); i++) {
				target.set_Item(i, get_Item(i));
			}
		}
	}
}
