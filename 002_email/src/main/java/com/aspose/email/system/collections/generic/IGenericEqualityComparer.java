package com.aspose.email.system.collections.generic;

/**
 * Decides whether two values are equal and hashes them consistently.
 */
public interface IGenericEqualityComparer<T> {
	boolean equals(T x, T y);

	int hashCode(T obj);
}
