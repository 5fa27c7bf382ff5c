/*
 * An IOException that can also carry a file name. Only the message-and-file-name constructor
 * stores that name, which is otherwise null, and the name is never added to the message.
 */
package com.aspose.email.system.exceptions;

public class FileNotFoundException extends IOException {

	private String fileName;

	public FileNotFoundException() {
		super("Unable to find the specified file.");
	}

	public FileNotFoundException(String message) {
		super(message);
	}

	public FileNotFoundException(String message, Throwable innerException) {
		super(message, innerException);
	}

	public FileNotFoundException(String message, String fileName) {
		super(message);
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
