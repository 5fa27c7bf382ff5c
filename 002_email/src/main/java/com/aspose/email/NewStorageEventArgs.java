package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * EventArgs for the new storage event.
 */
public class NewStorageEventArgs extends EventArgs {
	/**
	 * Initializes a new instance of class <see cref="NewStorageEventArgs"/>.
	 * 
	 * @param fileName File name of MailStorage that is created by communication
	 *            engine.
	 */
	NewStorageEventArgs(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * File name of MailStorage that is created by communication engine.
	 */
	private final String fileName;

	/**
	 * Gets the file name.
	 */
	public final String getFileName() {
		return this.fileName;
	}
}
