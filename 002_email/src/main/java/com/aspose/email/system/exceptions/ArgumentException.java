/*
 * Reports a bad argument and can name the parameter. getMessage then appends that name on its own
 * line after the message.
 */
package com.aspose.email.system.exceptions;

public class ArgumentException extends Exception {

	private String paramName;

	public ArgumentException() {
		super();
	}

	public ArgumentException(String message) {
		super(message);
	}

	public ArgumentException(String message, Throwable innerException) {
		super(message, innerException);
	}

	public ArgumentException(String message, String paramName) {
		super(message);
		this.paramName = paramName;
	}

	public ArgumentException(String message, String paramName, Throwable innerException) {
		super(message, innerException);
		this.paramName = paramName;
	}

	public String getParamName() {
		return paramName;
	}

	@Override
	public String getMessage() {
		String message = super.getMessage();
		if (paramName == null || paramName.length() == 0) {
			return message;
		}
		// With the message "Value cannot be null." and paramName "key", this gives the message, a
		// line separator, then "Parameter name: key". A null message is treated as an empty one.
		return (message == null ? "" : message) + System.lineSeparator() + "Parameter name: " + paramName;
	}
}
