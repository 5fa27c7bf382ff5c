package com.aspose.email;

/**
 * A message recovered from the deleted entries of a personal storage file, together with the entry identifier of
 * the folder that held it before it was deleted.
 */
class RestoredItemEntry
{
	private final MapiMessage item;
	private final byte[] folderId;

	RestoredItemEntry(MapiMessage item, byte[] folderId)
	{
		this.item = item;
		this.folderId = folderId;
	}
}
