/*
 * Extends java.util.ArrayList with .NET-style members that check their arguments first and throw
 * the library's ArgumentNullException or ArgumentOutOfRangeException in place of Java's own
 * exceptions. Index-based members check the index against the current size, through checkIndex or
 * their own range tests. The start-index search compares items with java.util.Objects.equals, so a
 * null item can be found. iterator returns an Enumerator that wraps ArrayList's own iterator, so
 * reset can begin a new walk over the same list.
 */
package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A growable list kept in a java.util.ArrayList, with the .NET-style members the library calls.
 */
public class List<T> extends ArrayList<T> implements IGenericList<T> {

	private static final long serialVersionUID = 1L;

	public List() {
		super();
	}

	public List(int capacity) {
		// The super call must come first, so a negative capacity is passed to it as zero. The
		// library's exception is then thrown, and ArrayList's IllegalArgumentException never is.
		super(capacity < 0 ? 0 : capacity);
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException("capacity");
		}
	}

	public List(Iterable<? extends T> collection) {
		super();
		if (collection == null) {
			throw new ArgumentNullException("collection");
		}
		addRange(collection);
	}

	/**
	 * Gives the items as a java.util.List (the list itself: it is one).
	 */
	public static <T> java.util.List<T> toJava(List<T> list) {
		// No copy is made, so changes through the returned list show in this one.
		return list;
	}

	/**
	 * Gives a list holding the items of a java.util collection.
	 */
	public static <T> List<T> fromJava(Collection<T> collection) {
		if (collection == null) {
			return null;
		}
		// A collection that already is this list type is returned as it is, without a copy. Any
		// other collection is copied into a new list.
		if (collection instanceof List) {
			return (List<T>) collection;
		}
		return new List<T>(collection);
	}

	/**
	 * Accepts 0 through bound - 1. With a size of 3, an index of 3 or -1 throws.
	 */
	private void checkIndex(int index, int bound) {
		if (index < 0 || index >= bound) {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	public T get_Item(int index) {
		checkIndex(index, size());
		return get(index);
	}

	public void set_Item(int index, T value) {
		checkIndex(index, size());
		set(index, value);
	}

	public int getCount() {
		return size();
	}

	public boolean isReadOnly() {
		return false;
	}

	public void addItem(T item) {
		add(item);
	}

	public void addRange(Iterable<? extends T> collection) {
		if (collection == null) {
			throw new ArgumentNullException("collection");
		}
		if (collection instanceof Collection) {
			addAll((Collection<? extends T>) collection);
			return;
		}
		for (T item : collection) {
			add(item);
		}
	}

	public void insertItem(int index, T item) {
		// Unlike checkIndex, this allows an index equal to size, which appends. With a size of 3,
		// index 3 inserts at the end.
		if (index < 0 || index > size()) {
			throw new ArgumentOutOfRangeException("index");
		}
		add(index, item);
	}

	public void insertRange(int index, Iterable<? extends T> collection) {
		if (collection == null) {
			throw new ArgumentNullException("collection");
		}
		if (index < 0 || index > size()) {
			throw new ArgumentOutOfRangeException("index");
		}
		// The items are gathered into a temporary list first, so a plain Iterable is read once
		// before anything is inserted. If reading it throws, the list is left unchanged.
		java.util.List<T> items = new ArrayList<T>();
		for (T item : collection) {
			items.add(item);
		}
		addAll(index, items);
	}

	public boolean containsItem(T item) {
		return contains(item);
	}

	public int indexOfItem(T item) {
		return indexOf(item);
	}

	public int indexOf(T item, int startIndex) {
		// A startIndex equal to size is allowed and returns -1 without any comparison.
		if (startIndex < 0 || startIndex > size()) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		for (int i = startIndex; i < size(); i++) {
			if (java.util.Objects.equals(get(i), item)) {
				return i;
			}
		}
		return -1;
	}


	public boolean removeItem(T item) {
		return remove(item);
	}

	public void removeAt(int index) {
		checkIndex(index, size());
		remove(index);
	}

	public void removeRange(int index, int count) {
		// Removes count items starting at index. With a size of 5, index 3 with count 2 is the
		// last range allowed, while count 3 throws.
		if (index < 0 || count < 0 || index + count > size()) {
			throw new ArgumentOutOfRangeException("index");
		}
		// ArrayList.removeRange takes an exclusive end index, so the count is turned into index +
		// count.
		super.removeRange(index, index + count);
	}



	public void copyTo(T[] array) {
		copyTo(array, 0);
	}

	public void copyTo(T[] array, int arrayIndex) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// The whole list must fit in the array. With a size of 4 and an array length of 6,
		// arrayIndex may be at most 2.
		if (arrayIndex < 0 || arrayIndex + size() > array.length) {
			throw new ArgumentOutOfRangeException("arrayIndex");
		}
		for (int i = 0; i < size(); i++) {
			array[arrayIndex + i] = get(i);
		}
	}

	public void copyTo(int index, T[] array, int arrayIndex, int count) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// Every bound is checked before anything is copied, so a failing call leaves array
		// untouched. Each range failure names the parameter index.
		if (index < 0 || count < 0 || index + count > size() || arrayIndex < 0 || arrayIndex + count > array.length) {
			throw new ArgumentOutOfRangeException("index");
		}
		for (int i = 0; i < count; i++) {
			array[arrayIndex + i] = get(index + i);
		}
	}

	/**
	 * Copies the items into a boxed array from an index on.
	 */
	public void copyTo(Array array, int arrayIndex) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// Same rule as the T[] form, but it reads the length with getLength and writes each slot
		// with setValue.
		if (arrayIndex < 0 || arrayIndex + size() > array.getLength()) {
			throw new ArgumentOutOfRangeException("arrayIndex");
		}
		for (int i = 0; i < size(); i++) {
			array.setValue(get(i), arrayIndex + i);
		}
	}

	public void copyToTArray(T[] array, int arrayIndex) {
		copyTo(array, arrayIndex);
	}

	public T find(Predicate<T> match) {
		int index = findIndex(match);
		// A null result can mean either that no item matched or that the matching item is null.
		return index < 0 ? null : get(index);
	}


	public int findIndex(Predicate<T> match) {
		return findIndex(0, match);
	}

	public int findIndex(int startIndex, Predicate<T> match) {
		if (match == null) {
			throw new ArgumentNullException("match");
		}
		// startIndex may equal size, which returns -1. match is checked first, so a null match
		// throws even for an empty list.
		if (startIndex < 0 || startIndex > size()) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		for (int i = startIndex; i < size(); i++) {
			if (match.invoke(get(i))) {
				return i;
			}
		}
		return -1;
	}

	public boolean exists(Predicate<T> match) {
		return findIndex(match) >= 0;
	}

	public void reverse() {
		Collections.reverse(this);
	}

	public void sort() {
		// Passing null sorts by the items' natural order, so the items must be Comparable to each
		// other.
		super.sort(null);
	}

	/**
	 * Overrides ArrayList's iterator, so for-each loops over this list also walk through an
	 * Enumerator.
	 */
	@Override
	public Enumerator<T> iterator() {
		return new Enumerator<T>(this);
	}

	/**
	 * Walks the list from the first item; reset starts again.
	 */
	public static class Enumerator<T> implements IGenericEnumerator<T> {
		private final List<T> list;
		private Iterator<T> inner;

		Enumerator(List<T> list) {
			this.list = list;
			// reset creates the first iterator, so the enumerator is ready for use as soon as it
			// is built.
			reset();
		}

		public boolean hasNext() {
			return inner.hasNext();
		}

		public T next() {
			if (!inner.hasNext()) {
				throw new NoSuchElementException();
			}
			return inner.next();
		}

		public void remove() {
			// Removes the last returned item from the list itself, under ArrayList's iterator
			// rules.
			inner.remove();
		}

		public void reset() {
			// A fresh iterator starts again at the first item and sees any changes made to the
			// list since the last walk.
			inner = list.superIterator();
		}

		public void dispose() {
		}
	}

	/**
	 * Calls ArrayList's iterator directly. Enumerator cannot use iterator() here, because that
	 * would build another Enumerator instead of a plain iterator.
	 */
	private Iterator<T> superIterator() {
		return super.iterator();
	}
}
