/*
 * An unchecked library exception with a message and a cause; ObjectDisposedException and
 * WebException extend it.
 */
package com.aspose.email.system.exceptions;

public class InvalidOperationException extends Exception {

	public InvalidOperationException() {
		super();
	}

	public InvalidOperationException(String message) {
		super(message);
	}

	public InvalidOperationException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
