package com.aspose.email.system.collections.generic;

/**
 * A sequence that can be walked with an {@link IGenericEnumerator}.
 */
public interface IGenericEnumerable<T> extends Iterable<T> {
	IGenericEnumerator<T> iterator();
}
