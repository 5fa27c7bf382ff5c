package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

/**
 * A sized sequence that can copy itself into an array.
 */
public interface ICollection<T> extends IEnumerable<T> {
	int size();

	void copyTo(Array array, int index);

	Object getSyncRoot();

	boolean isSynchronized();
}
