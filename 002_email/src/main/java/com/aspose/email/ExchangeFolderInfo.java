package com.aspose.email;

/**
 * Represents the information about a folder of an Exchange mailbox.
 */
public class ExchangeFolderInfo
{
	private String uri;
	private String parentUri;
	private String displayName;
	private String folderClass;
	private int folderType;
	private int childFolderCount;
	private int totalCount;
	private int unreadCount;
	private boolean hidden;
	private long size;

	public ExchangeFolderInfo()
	{
	}

	/**
	 * Gets the URI of the folder.
	 */
	public final String getUri()
	{
		return uri;
	}

	final void setUri(String value)
	{
		uri = value;
	}

	/**
	 * Sets the id of the folder; it is the URI the folder is addressed by.
	 */
	final void setFolderId(String value)
	{
		uri = value;
	}

	/**
	 * Gets the URI of the parent folder (empty for a root folder).
	 */
	public final String getParentUri()
	{
		return parentUri;
	}

	final void setParentUri(String value)
	{
		parentUri = value;
	}

	/**
	 * Sets the id of the parent folder; it is the URI the parent folder is addressed by.
	 */
	final void setParentFolderId(String value)
	{
		parentUri = value;
	}

	/**
	 * Gets the display name of the folder.
	 */
	public final String getDisplayName()
	{
		return displayName;
	}

	final void setDisplayName(String value)
	{
		displayName = value;
	}

	final void setFolderClass(String value)
	{
		folderClass = value;
	}

	/**
	 * Sets the kind of the folder: one of the {@link ExchangeFolderType} values.
	 */
	final void setFolderType(int value)
	{
		folderType = value;
	}

	final void setChildFolderCount(int value)
	{
		childFolderCount = value;
	}

	final void setChildCount(int value)
	{
		childFolderCount = value;
	}

	final void setTotalCount(int value)
	{
		totalCount = value;
	}

	/**
	 * Sets the count of the unread items (-1 where the server does not tell it).
	 */
	final void setUnreadCount(int value)
	{
		unreadCount = value;
	}

	final void setHidden(boolean value)
	{
		hidden = value;
	}

	/**
	 * Gets the size of the folder's content in bytes.
	 */
	public final long getSize()
	{
		return size;
	}

	final void setSize(long value)
	{
		size = value;
	}

	final void setMessageSize(long value)
	{
		size = value;
	}
}
