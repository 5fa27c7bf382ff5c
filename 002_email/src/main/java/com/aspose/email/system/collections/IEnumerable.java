package com.aspose.email.system.collections;

/**
 * A sequence that can be walked.
 */
public interface IEnumerable<T> extends Iterable<T> {
	IEnumerator<T> iterator();
}
