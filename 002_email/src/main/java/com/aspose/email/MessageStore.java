package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.nio.charset.StandardCharsets;

/**
 * The message store of a personal storage: the properties of its store node.
 */
public final class MessageStore
{
	private static final long PR_DISPLAY_NAME_W = 0x3001001FL;
	private static final long PR_DISPLAY_NAME_A = 0x3001001EL;
	private static final long PR_RECORD_KEY = 0x0FF90102L;
	private static final long PR_IPM_SUBTREE_ENTRYID = 0x35E00102L;

	private final MapiStoreReader session;
	private final MapiPropertyCollection properties;

	MessageStore(MapiStoreReader session)
	{
		this.session = session;
		this.properties = session.readProperties(session.getTopLevelEntries());
	}

	/**
	 * Gets the properties of the message store.
	 */
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Gets the display name of the message store.
	 */
	public final String getDisplayName()
	{
		MapiProperty name = properties.get_Item(PR_DISPLAY_NAME_W);
		if (name == null)
			name = properties.get_Item(PR_DISPLAY_NAME_A);
		return name == null || name.getString() == null ? StringHelper.EMPTY : name.getString();
	}

	/**
	 * Changes the display name of the message store and writes it to the storage.
	 *
	 * @param displayName The new display name.
	 */
	public final void changeDisplayName(String displayName)
	{
		MapiProperty name = new MapiProperty(PR_DISPLAY_NAME_W, displayName.getBytes(StandardCharsets.UTF_16LE));
		setProperty(name);
		MapiPropertyCollection changed = new MapiPropertyCollection();
		changed.add(name.getTag(), name);
		session.writeRootProperties(changed);
	}

	/**
	 * Gets the record key of the message store, which the entry identifiers of its items hold.
	 */
	final byte[] getRecordKey()
	{
		MapiProperty key = properties.get_Item(PR_RECORD_KEY);
		return key == null ? null : key.getData();
	}

	/**
	 * Gets the entry identifier of the root of the folder tree that the user sees.
	 */
	final byte[] getRootFolderEntryId()
	{
		MapiProperty entryId = properties.get_Item(PR_IPM_SUBTREE_ENTRYID);
		return entryId == null ? null : entryId.getData();
	}

	/**
	 * Adds a property to the store properties or replaces the one with the same tag.
	 */
	final void setProperty(MapiProperty property)
	{
		properties.addOrReplace(property);
	}
}
