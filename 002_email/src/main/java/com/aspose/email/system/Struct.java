package com.aspose.email.system;

/**
 * The base of value types: a struct copies itself into another instance ({@link #CloneTo}) or into a new one
 * ({@link #Clone}).
 */
public abstract class Struct<T> implements Cloneable {

	public abstract void CloneTo(T that);

	public abstract T Clone();

	@Override
	public Object clone() {
		return Clone();
	}
}
