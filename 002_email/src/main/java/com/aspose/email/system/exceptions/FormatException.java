/*
 * An unchecked library exception with a message and an optional inner cause; UriFormatException
 * extends it.
 */
package com.aspose.email.system.exceptions;

public class FormatException extends Exception {

	public FormatException() {
		super();
	}

	public FormatException(String message) {
		super(message);
	}

	public FormatException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
