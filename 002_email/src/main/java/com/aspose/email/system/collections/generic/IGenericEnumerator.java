package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerator;

/**
 * Walks a sequence of T; {@link #reset()} starts the walk again, {@link #dispose()} ends it.
 */
public interface IGenericEnumerator<T> extends IEnumerator<T>, IDisposable {
}
