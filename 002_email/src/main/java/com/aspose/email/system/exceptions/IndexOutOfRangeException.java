/*
 * An unchecked library exception that carries only a message and an optional inner cause, and no
 * index value.
 */
package com.aspose.email.system.exceptions;

public class IndexOutOfRangeException extends Exception {

	public IndexOutOfRangeException() {
		super();
	}

	public IndexOutOfRangeException(String message) {
		super(message);
	}

	public IndexOutOfRangeException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
