package com.aspose.email;

/**
 * Represents the permissions of a delegate on the default folders of a mailbox, each one of the
 * {@link ExchangeDelegateFolderPermissionLevel} values (NotSpecified until it is set).
 */
public class ExchangeDelegatePermissions
{
	private int calendarFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;
	private int contactsFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;
	private int inboxFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;
	private int journalFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;
	private int notesFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;
	private int tasksFolderPermissionLevel = ExchangeDelegateFolderPermissionLevel.NotSpecified;

	public ExchangeDelegatePermissions()
	{
	}

	/**
	 * Gets the permission level on the calendar folder.
	 */
	public final int getCalendarFolderPermissionLevel()
	{
		return calendarFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the calendar folder.
	 */
	public final void setCalendarFolderPermissionLevel(int value)
	{
		calendarFolderPermissionLevel = value;
	}

	/**
	 * Gets the permission level on the contacts folder.
	 */
	public final int getContactsFolderPermissionLevel()
	{
		return contactsFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the contacts folder.
	 */
	public final void setContactsFolderPermissionLevel(int value)
	{
		contactsFolderPermissionLevel = value;
	}

	/**
	 * Gets the permission level on the inbox folder.
	 */
	public final int getInboxFolderPermissionLevel()
	{
		return inboxFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the inbox folder.
	 */
	public final void setInboxFolderPermissionLevel(int value)
	{
		inboxFolderPermissionLevel = value;
	}

	/**
	 * Gets the permission level on the journal folder.
	 */
	public final int getJournalFolderPermissionLevel()
	{
		return journalFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the journal folder.
	 */
	public final void setJournalFolderPermissionLevel(int value)
	{
		journalFolderPermissionLevel = value;
	}

	/**
	 * Gets the permission level on the notes folder.
	 */
	public final int getNotesFolderPermissionLevel()
	{
		return notesFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the notes folder.
	 */
	public final void setNotesFolderPermissionLevel(int value)
	{
		notesFolderPermissionLevel = value;
	}

	/**
	 * Gets the permission level on the tasks folder.
	 */
	public final int getTasksFolderPermissionLevel()
	{
		return tasksFolderPermissionLevel;
	}

	/**
	 * Sets the permission level on the tasks folder.
	 */
	public final void setTasksFolderPermissionLevel(int value)
	{
		tasksFolderPermissionLevel = value;
	}
}
