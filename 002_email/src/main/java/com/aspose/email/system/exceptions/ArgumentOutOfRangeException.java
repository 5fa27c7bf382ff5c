/*
 * Reports an argument outside its allowed range. It can carry the parameter name and the value
 * that was given, and uses a fixed text when no message is passed.
 */
package com.aspose.email.system.exceptions;

public class ArgumentOutOfRangeException extends ArgumentException {

	private Object actualValue;

	public ArgumentOutOfRangeException() {
		super("Specified argument was out of the range of valid values.");
	}

	public ArgumentOutOfRangeException(String paramName) {
		super("Specified argument was out of the range of valid values.", paramName);
	}

	public ArgumentOutOfRangeException(String paramName, String message) {
		super(message, paramName);
	}

	/**
	 * Here the first string is the message, whereas the one-string and two-string forms take a
	 * parameter name first.
	 */
	public ArgumentOutOfRangeException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 * actualValue is only kept for getActualValue; getMessage does not include it.
	 */
	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
		super(message, paramName);
		this.actualValue = actualValue;
	}

	public Object getActualValue() {
		return actualValue;
	}
}
