package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * The base of key comparers for dictionaries (the .NET EqualityComparer&lt;T&gt;): a subclass says when
 * two keys are equal (equalsT) and hashes a key (hashCodeT).
 */
public abstract class GenericEqualityComparer<T> implements IGenericEqualityComparer<T>
{
	public abstract boolean equalsT(Object x, Object y);

	public abstract int hashCodeT(Object obj);

	public boolean equals(T x, T y)
	{
		return equalsT(x, y);
	}

	public int hashCode(T obj)
	{
		return hashCodeT(obj);
	}
}
