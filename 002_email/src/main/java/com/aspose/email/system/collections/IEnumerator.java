package com.aspose.email.system.collections;

import java.util.Iterator;

/**
 * Walks a sequence; {@link #reset()} starts the walk again.
 */
public interface IEnumerator<T> extends Iterator<T> {
	void reset();
}
