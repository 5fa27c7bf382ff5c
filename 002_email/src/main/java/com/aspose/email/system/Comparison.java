package com.aspose.email.system;

import java.util.Comparator;

/**
 * Orders two values: negative, zero or positive as the first is less than, equal to or greater than the second.
 * It is a java.util.Comparator, so lists sort with it directly.
 */
public abstract class Comparison<T> extends MulticastDelegate implements Comparator<T> {

	public abstract int invoke(T x, T y);

	public int compare(T x, T y) {
		return invoke(x, y);
	}
}
