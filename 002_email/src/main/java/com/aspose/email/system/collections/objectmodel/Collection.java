/*
 * Wraps an IGenericList, a new List by default, and sends reads straight to it. addItem and
 * set_Item go through the overridable insertItem and setItem, and removal by value goes through
 * removeItem(int), so a subclass can check or track those changes. getIList gives a non-generic
 * view that calls back into this collection.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The base of the library's collections: a list whose changes pass through overridable steps
 * (insertItem, setItem, removeItem, clearItems). clear and removeAt change the items directly.
 */
public class Collection<T> implements IGenericList<T> {

	private final IGenericList<T> items;

	public Collection() {
		this.items = new List<T>();
	}

	/**
	 * The given list is used as it is, without a copy, so changes made to it through other
	 * references show here.
	 */
	public Collection(IGenericList<T> list) {
		if (list == null) {
			throw new ArgumentNullException("list");
		}
		this.items = list;
	}

	/**
	 * The list that holds the items.
	 */
	protected IGenericList<T> get_Items() {
		return items;
	}

	public int size() {
		return items.size();
	}

	public boolean isReadOnly() {
		return items.isReadOnly();
	}

	public T get_Item(int index) {
		return items.get_Item(index);
	}

	public void set_Item(int index, T value) {
		setItem(index, value);
	}

	public void addItem(T item) {
		// Appends by inserting at the current size, so an override of insertItem sees every add.
		insertItem(items.size(), item);
	}

	public void insertItem(int index, T item) {
		items.insertItem(index, item);
	}

	protected void setItem(int index, T item) {
		items.set_Item(index, item);
	}

	protected void removeItem(int index) {
		items.removeAt(index);
	}

	protected void clearItems() {
		items.clear();
	}

	public void clear() {
		items.clear();
	}

	public void removeAt(int index) {
		items.removeAt(index);
	}

	/**
	 * Removes the first occurrence of an item (through removeItem); false if it is not held.
	 */
	public boolean removeItem(T item) {
		int index = items.indexOfItem(item);
		if (index < 0) {
			return false;
		}
		// Calls the protected removeItem(int), so an override of it also runs for removal by
		// value.
		removeItem(index);
		return true;
	}

	public boolean containsItem(T item) {
		return items.containsItem(item);
	}

	public int indexOfItem(T item) {
		return items.indexOfItem(item);
	}

	public void copyToTArray(T[] array, int arrayIndex) {
		items.copyToTArray(array, arrayIndex);
	}

	public IGenericEnumerator<T> iterator() {
		return items.iterator();
	}

	/**
	 * The collection as a non-generic IList (changes show through).
	 */
	public IList getIList() {
		return new ListView();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private final class ListView implements IList {
		public Object get_Item(int index) {
			return Collection.this.get_Item(index);
		}

		public void set_Item(int index, Object value) {
			Collection.this.set_Item(index, (T) value);
		}

		public int addItem(Object value) {
			Collection.this.addItem((T) value);
			// Reports the new item's index as size - 1 after the add, the position that addItem
			// appends to by default.
			return Collection.this.size() - 1;
		}

		public int size() {
			return Collection.this.size();
		}

		public void copyTo(Array array, int index) {
			if (array == null) {
				throw new ArgumentNullException("array");
			}
			// Copies item by item from index on, reading each item through this collection.
			for (int i = 0; i < size(); i++) {
				array.setValue(get_Item(i), index + i);
			}
		}

		public Object getSyncRoot() {
			// The owning collection serves as the lock object, and isSynchronized reports that the
			// view does no locking itself.
			return Collection.this;
		}

		public boolean isSynchronized() {
			return false;
		}

		public IEnumerator iterator() {
			return Collection.this.iterator();
		}
	}
}
