/*
 * An IOException subtype with an optional message and inner exception, so it can be caught apart
 * from other I/O failures.
 */
package com.aspose.email.system.exceptions;

public class EndOfStreamException extends IOException {

	public EndOfStreamException() {
		super();
	}

	public EndOfStreamException(String message) {
		super(message);
	}

	public EndOfStreamException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
