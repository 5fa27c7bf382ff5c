/*
 * An unchecked library exception with an optional message and an optional inner cause.
 */
package com.aspose.email.system.exceptions;

public class NullReferenceException extends Exception {

	public NullReferenceException() {
		super();
	}

	public NullReferenceException(String message) {
		super(message);
	}

	public NullReferenceException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
