package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents the result of the synchronization of a folder: what was created, changed or deleted since
 * the last synchronization, and the state to start the next one from.
 */
public class SyncFolderResult
{
	private SyncState syncObject;
	private ExchangeMessageInfoCollection newItems;
	private ExchangeMessageInfoCollection changedItems;
	private Dictionary<String, Boolean> readFlagChanges;
	private String[] deletedItems;
	private ExchangeFolderInfoCollection newFolders;
	private ExchangeFolderInfoCollection updatedFolders;
	private String[] deletedFolders;

	SyncFolderResult()
	{
	}

	/**
	 * Gets the state to start the next synchronization from.
	 */
	public final SyncState getSyncObject()
	{
		return syncObject;
	}

	final void setSyncObject(SyncState value)
	{
		syncObject = value;
	}

	final void setNewItems(ExchangeMessageInfoCollection value)
	{
		newItems = value;
	}

	final void setCreatedItems(ExchangeMessageInfoCollection value)
	{
		newItems = value;
	}

	final void setChangedItems(ExchangeMessageInfoCollection value)
	{
		changedItems = value;
	}

	final void setUpdatedItems(ExchangeMessageInfoCollection value)
	{
		changedItems = value;
	}

	final void setReadFlagChanges(Dictionary<String, Boolean> value)
	{
		readFlagChanges = value;
	}

	final void setReadFlags(Dictionary<String, Boolean> value)
	{
		readFlagChanges = value;
	}

	final void setDeletedItems(String[] value)
	{
		deletedItems = value;
	}

	final void setNewFolders(ExchangeFolderInfoCollection value)
	{
		newFolders = value;
	}

	final void setCreatedFolders(ExchangeFolderInfoCollection value)
	{
		newFolders = value;
	}

	final void setUpdatedFolders(ExchangeFolderInfoCollection value)
	{
		updatedFolders = value;
	}

	final void setDeletedFolders(String[] value)
	{
		deletedFolders = value;
	}
}
