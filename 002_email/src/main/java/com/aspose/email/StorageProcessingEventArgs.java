package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * EventArgs for the event raised before a storage is processed.
 */
public class StorageProcessingEventArgs extends EventArgs
{
	private final String fileName;

	/**
	 * @param fileName File name or display name of the storage that is processed.
	 */
	StorageProcessingEventArgs(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 * Gets the file name or display name of the storage that is processed.
	 */
	public final String getFileName()
	{
		return this.fileName;
	}
}
