package com.aspose.email.system.exceptions;

/**
 * The base of the library's exceptions: a message and an inner exception.
 */
public class Exception extends RuntimeException {

	public Exception() {
		super();
	}

	public Exception(String message) {
		super(message);
	}

	public Exception(String message, Throwable innerException) {
		super(message, innerException);
	}

	public Exception(Throwable innerException) {
		super(innerException);
	}

	public Throwable getInnerException() {
		return getCause();
	}
}
