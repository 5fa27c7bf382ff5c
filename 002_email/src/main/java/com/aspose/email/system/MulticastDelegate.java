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

	private volatile Object[] outRefParams;

	/**
	 * Keeps the out and ref arguments of the last asynchronous invocation, for {@code endInvoke}.
	 */
	protected final void pushOutRefParams(Object[] values) {
		outRefParams = values;
	}

	protected final Object peekOutRefParam(int index) {
		return outRefParams == null ? null : outRefParams[index];
	}
}
