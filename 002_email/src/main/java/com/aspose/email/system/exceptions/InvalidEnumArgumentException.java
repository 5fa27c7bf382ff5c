package com.aspose.email.system.exceptions;

/**
 * An ArgumentException with no constructor that takes a parameter name, so getMessage returns the
 * message unchanged.
 */
public class InvalidEnumArgumentException extends ArgumentException {

	public InvalidEnumArgumentException() {
		super();
	}

	public InvalidEnumArgumentException(String message) {
		super(message);
	}

	public InvalidEnumArgumentException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
