/*
 * An unchecked library exception with an optional message and an optional inner cause.
 */
package com.aspose.email.system.exceptions;

public class NotImplementedException extends Exception {

	public NotImplementedException() {
		super();
	}

	public NotImplementedException(String message) {
		super(message);
	}

	public NotImplementedException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
