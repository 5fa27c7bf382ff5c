package com.aspose.email.system.collections.generic;

import java.util.Iterator;

import com.aspose.email.system.IDisposable;

/**
 * Walks a sequence; {@link #reset()} starts the walk again.
 */
public interface IGenericEnumerator<T> extends Iterator<T>, IDisposable {
	void reset();
}
