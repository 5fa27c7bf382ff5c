package com.aspose.email.system;

/**
 * A test applied to one value.
 */
public abstract class Predicate<T> extends MulticastDelegate {

	public abstract boolean invoke(T obj);
}
