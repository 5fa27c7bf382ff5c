package com.aspose.email.system;

/**
 * The base of the library's delegate types (handlers and callbacks).
 */
public abstract class MulticastDelegate extends Delegate {
	private volatile Object result;

	/**
	 * Keeps the value the last asynchronous invocation returned, for {@code endInvoke}.
	 */
	protected final void pushResult(Object value) {
		result = value;
	}

	protected final Object peekResult() {
		return result;
	}
}
