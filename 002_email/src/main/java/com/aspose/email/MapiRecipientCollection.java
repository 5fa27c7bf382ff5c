package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The recipients of a message item. Adding a recipient ties it to the item and keeps the row
 * ids (PR_ROWID) and the display lists of the item in step.
 */
public class MapiRecipientCollection extends List<MapiRecipient>
{
	private MapiMessageItemBase parentItem;

	public MapiRecipientCollection()
	{
	}

	MapiRecipientCollection(MapiMessageItemBase owner)
	{
		this.parentItem = owner;
	}

	/**
	 * Creates a recipient and adds it.
	 * @param address The email address.
	 * @param displayName The display name.
	 * @param recipientType The type (MapiRecipientType).
	 */
	public final void add(String address, String displayName, int recipientType)
	{
		add(address, displayName, "SMTP", recipientType);
	}

	/**
	 * Creates a recipient with the given address type and adds it.
	 */
	public final void add(String address, String displayName, String addressType, int recipientType)
	{
		int format = parentItem == null || parentItem.isStoreUnicodeOk() ? 1 : 0;
		int codePage = parentItem == null ? 0 : parentItem.getCodePage();
		MapiRecipient recipient = new MapiRecipient(address, addressType, displayName, recipientType, size(), format, codePage);
		addMapiRecipient(recipient);
	}

	/** Adds the recipient. */
	public final void addMapiRecipient(MapiRecipient recipient)
	{
		insertMapiRecipient(size(), recipient);
	}

	/** Inserts the recipient at the index. */
	public final void insertMapiRecipient(int index, MapiRecipient recipient)
	{
		if (recipient == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("recipient");
		}
		recipient.setMessageItem(parentItem);
		insertItem(index, recipient);
		updateRowIds();
		if (parentItem != null)
		{
			parentItem.updateRecipientNames(recipient.getRecipientType());
		}
	}

	/** Removes the recipient at the index. */
	public final void removeRecipientAt(int index)
	{
		MapiRecipient removed = get_Item(index);
		removeAt(index);
		updateRowIds();
		if (parentItem != null)
		{
			parentItem.updateRecipientNames(removed.getRecipientType());
		}
	}

	// PR_ROWID: the position of each recipient
	private void updateRowIds()
	{
		for (int i = 0; i < size(); i++)
		{
			get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, i));
		}
	}
}
