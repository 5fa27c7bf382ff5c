package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * EventArgs for the event raised after a storage is processed.
 */
public class StorageProcessedEventArgs extends EventArgs
{
	private final PersonalStorage storage;
	private final String fileName;

	/**
	 * @param storage The storage that was processed.
	 * @param fileName File name or display name of the storage.
	 */
	StorageProcessedEventArgs(PersonalStorage storage, String fileName)
	{
		this.storage = storage;
		this.fileName = fileName;
	}

	/**
	 * Gets the storage that was processed.
	 */
	public final PersonalStorage getStorage()
	{
		return this.storage;
	}

	/**
	 * Gets the file name or display name of the storage.
	 */
	public final String getFileName()
	{
		return this.fileName;
	}
}
