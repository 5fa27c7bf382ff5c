/*
 * An unchecked library exception with an optional message and an optional inner cause.
 */
package com.aspose.email.system.exceptions;

public class XmlException extends Exception {

	public XmlException() {
		super();
	}

	public XmlException(String message) {
		super(message);
	}

	public XmlException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
