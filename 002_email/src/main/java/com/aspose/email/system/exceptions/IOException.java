/*
 * The unchecked base of the library's I/O exceptions, EndOfStreamException and
 * FileNotFoundException among them.
 */
package com.aspose.email.system.exceptions;

public class IOException extends Exception {

	public IOException() {
		super();
	}

	public IOException(String message) {
		super(message);
	}

	public IOException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
