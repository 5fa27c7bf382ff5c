/*
 * A FormatException subtype, so any handler that catches FormatException also catches this one.
 */
package com.aspose.email.system.exceptions;

public class UriFormatException extends FormatException {

	public UriFormatException() {
		super();
	}

	public UriFormatException(String message) {
		super(message);
	}

	public UriFormatException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
