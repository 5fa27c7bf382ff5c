package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the state of the synchronization of a folder: which folder, what is synchronized (items
 * with 1, subfolders with 2), the states the server gave last time and the items to leave out.
 */
public class SyncState
{
	private String folderUri;
	private int syncType;
	private String itemsSyncState;
	private String foldersSyncState;
	private final List<String> itemIds = new List<String>();

	/**
	 * Initializes a new instance of the SyncState class.
	 */
	public SyncState()
	{
	}

	/**
	 * Initializes a new instance of the SyncState class that synchronizes both the items and the
	 * subfolders of the given folder.
	 * @param folderUri The URI of the folder.
	 */
	public SyncState(String folderUri)
	{
		this.folderUri = folderUri;
		this.syncType = 1 | 2;
	}

	/**
	 * Gets the URI of the synchronized folder.
	 */
	public final String getFolderUri()
	{
		return folderUri;
	}

	/**
	 * Sets the URI of the synchronized folder.
	 */
	public final void setFolderUri(String value)
	{
		folderUri = value;
	}

	/**
	 * Gets what is synchronized: 1 for the items, 2 for the subfolders.
	 */
	public final int getSyncType()
	{
		return syncType;
	}

	/**
	 * Sets what is synchronized: 1 for the items, 2 for the subfolders.
	 */
	public final void setSyncType(int value)
	{
		syncType = value;
	}

	/**
	 * Gets the state of the items synchronization that the server gave last time.
	 */
	public final String getItemsSyncState()
	{
		return itemsSyncState;
	}

	/**
	 * Sets the state of the items synchronization that the server gave last time.
	 */
	public final void setItemsSyncState(String value)
	{
		itemsSyncState = value;
	}

	/**
	 * Gets the state of the subfolders synchronization that the server gave last time.
	 */
	public final String getFoldersSyncState()
	{
		return foldersSyncState;
	}

	/**
	 * Sets the state of the subfolders synchronization that the server gave last time.
	 */
	public final void setFoldersSyncState(String value)
	{
		foldersSyncState = value;
	}

	/**
	 * Gets the ids of the items that the synchronization leaves out.
	 */
	public final List<String> getItemIds()
	{
		return itemIds;
	}

	/**
	 * Gets the ids of the items that the synchronization leaves out (the same list as
	 * {@link #getItemIds}).
	 */
	public final List<String> getIgnoredItemIds()
	{
		return itemIds;
	}

	/**
	 * Gets the ids of the items that the synchronization leaves out (the same list as
	 * {@link #getItemIds}).
	 */
	public final List<String> getIgnoreList()
	{
		return itemIds;
	}
}
