package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The base of delegates. A delegate combined with others keeps the list of all of them
 * ({@link #getInvocationList()}).
 */
public abstract class Delegate implements Cloneable {

	private java.util.List<Delegate> invocationList;

	/**
	 * Names the method a delegate stands for; two delegates with the same non-null id are equal. Null: the
	 * delegate equals only itself.
	 */
	public String getDelegateId() {
		return null;
	}

	public java.util.List<Delegate> getInvocationList() {
		if (invocationList == null) {
			return Collections.<Delegate>singletonList(this);
		}
		return Collections.unmodifiableList(invocationList);
	}

	private static boolean same(Delegate a, Delegate b) {
		if (a == b) {
			return true;
		}
		String idA = a.getDelegateId();
		String idB = b.getDelegateId();
		return idA != null && idA.equals(idB) && a.getClass() == b.getClass();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Delegate> T withList(T last, java.util.List<Delegate> list) {
		if (list.isEmpty()) {
			return null;
		}
		if (list.size() == 1) {
			return (T) list.get(0);
		}
		try {
			T copy = (T) last.clone();
			((Delegate) copy).invocationList = list;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Joins two delegates: the result's invocation list holds those of a and then of b.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Delegate> T combine(T a, T b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		java.util.List<Delegate> list = new ArrayList<Delegate>(a.getInvocationList());
		list.addAll(b.getInvocationList());
		java.util.List<Delegate> own = ((Delegate) b).getInvocationList();
		return withList((T) own.get(own.size() - 1), list);
	}

	/**
	 * Takes the last occurrence of b's invocation list out of a's.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Delegate> T remove(T source, T value) {
		if (source == null) {
			return null;
		}
		if (value == null) {
			return source;
		}
		java.util.List<Delegate> list = new ArrayList<Delegate>(source.getInvocationList());
		java.util.List<Delegate> toRemove = value.getInvocationList();
		int count = toRemove.size();
		for (int start = list.size() - count; start >= 0; start--) {
			boolean match = true;
			for (int i = 0; i < count; i++) {
				if (!same(list.get(start + i), toRemove.get(i))) {
					match = false;
					break;
				}
			}
			if (match) {
				for (int i = 0; i < count; i++) {
					list.remove(start);
				}
				return list.isEmpty() ? null : withList((T) list.get(list.size() - 1), list);
			}
		}
		return source;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Delegate) || invocationList != null || ((Delegate) obj).invocationList != null) {
			return false;
		}
		return same(this, (Delegate) obj);
	}

	@Override
	public int hashCode() {
		String id = getDelegateId();
		return id != null ? id.hashCode() : System.identityHashCode(this);
	}
}
