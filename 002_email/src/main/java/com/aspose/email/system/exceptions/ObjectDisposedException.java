/*
 * An InvalidOperationException that names the object involved. Its message falls back to a fixed
 * text, and getMessage appends the object name on its own line whenever a name is set.
 */
package com.aspose.email.system.exceptions;

public class ObjectDisposedException extends InvalidOperationException {

	private String objectName;

	public ObjectDisposedException(String objectName) {
		this(objectName, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName, String message) {
		super(message);
		this.objectName = objectName;
	}

	public ObjectDisposedException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 * Gives an empty string rather than null when no name was set, as happens with the
	 * message-and-cause constructor.
	 */
	public String getObjectName() {
		return objectName == null ? "" : objectName;
	}

	@Override
	public String getMessage() {
		String message = super.getMessage();
		if (objectName == null || objectName.length() == 0) {
			return message;
		}
		// A set name "stream" adds a line separator followed by "Object name: 'stream'." after the
		// message.
		return message + System.lineSeparator() + "Object name: '" + objectName + "'.";
	}
}
