/*
 * An unchecked library exception with an optional message and an optional inner cause.
 */
package com.aspose.email.system.exceptions;

public class InvalidDataException extends Exception {

	public InvalidDataException() {
		super();
	}

	public InvalidDataException(String message) {
		super(message);
	}

	public InvalidDataException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
