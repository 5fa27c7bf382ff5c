package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * EventArgs for the event raised when a message or a folder is moved or copied to another folder.
 */
public class ItemMovedEventArgs extends EventArgs
{
	private final String entryId;
	private final MapiPropertyCollection properties;
	private final FolderInfo destinationFolder;

	/**
	 * @param entryId Entry identifier of the item in the destination folder.
	 * @param properties Properties of the item.
	 * @param destinationFolder The folder the item was moved to.
	 */
	ItemMovedEventArgs(String entryId, MapiPropertyCollection properties, FolderInfo destinationFolder)
	{
		this.entryId = entryId;
		this.properties = properties;
		this.destinationFolder = destinationFolder;
	}

	ItemMovedEventArgs(MessageInfo message, FolderInfo destinationFolder)
	{
		this(message.getEntryIdString(), message.getProperties(), destinationFolder);
	}

	ItemMovedEventArgs(FolderInfo folder, FolderInfo destinationFolder)
	{
		this(folder.getEntryIdString(), folder.getProperties(), destinationFolder);
	}

	/**
	 * Gets the entry identifier of the moved item.
	 */
	public final String getEntryId()
	{
		return this.entryId;
	}

	/**
	 * Gets the properties of the moved item.
	 */
	public final MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	/**
	 * Gets the folder the item was moved to.
	 */
	public final FolderInfo getDestinationFolder()
	{
		return this.destinationFolder;
	}
}
