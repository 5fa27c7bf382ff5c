/*
 * Thrown by SortedDictionary.get_Item when the dictionary does not hold the requested key.
 */
package com.aspose.email.system.exceptions;

public class KeyNotFoundException extends Exception {

	public KeyNotFoundException() {
		super();
	}

	public KeyNotFoundException(String message) {
		super(message);
	}

	public KeyNotFoundException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
