package com.aspose.email.system.collections;

/**
 * A non-generic collection of objects reached by index.
 */
@SuppressWarnings("rawtypes")
public interface IList extends ICollection {
	Object get_Item(int index);

	void set_Item(int index, Object value);

	/**
	 * Adds an item; gives its index.
	 */
	int addItem(Object value);
}
