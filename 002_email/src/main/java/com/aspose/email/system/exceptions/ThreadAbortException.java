/*
 * An unchecked library exception with an optional message and an optional inner cause.
 */
package com.aspose.email.system.exceptions;

public class ThreadAbortException extends Exception {

	public ThreadAbortException() {
		super();
	}

	public ThreadAbortException(String message) {
		super(message);
	}

	public ThreadAbortException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
