package com.aspose.email.system;

/**
 * Work done with one value.
 */
public abstract class Action<T> extends MulticastDelegate {

	public abstract void invoke(T obj);
}
