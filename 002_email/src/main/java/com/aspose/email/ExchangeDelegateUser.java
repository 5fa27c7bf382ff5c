package com.aspose.email;

/**
 * Represents a delegate of a mailbox: the user, the permissions on the default folders and the
 * {@link ExchangeDelegateOptions} flags.
 */
public class ExchangeDelegateUser
{
	private ExchangeFolderUserInfo userInfo;
	private ExchangeDelegatePermissions folderPermissions;
	private int options = ExchangeDelegateOptions.None;

	/**
	 * Initializes a new instance of the ExchangeDelegateUser class.
	 */
	public ExchangeDelegateUser()
	{
	}

	/**
	 * Initializes a new instance of the ExchangeDelegateUser class for the user of the given address
	 * with the same permission level on all the default folders.
	 * @param primarySmtpAddress The primary SMTP address of the delegate.
	 * @param permissionLevel One of the {@link ExchangeDelegateFolderPermissionLevel} values.
	 */
	public ExchangeDelegateUser(String primarySmtpAddress, int permissionLevel)
	{
		userInfo = new ExchangeFolderUserInfo();
		userInfo.setPrimarySmtpAddress(primarySmtpAddress);
		folderPermissions = new ExchangeDelegatePermissions();
		folderPermissions.setCalendarFolderPermissionLevel(permissionLevel);
		folderPermissions.setContactsFolderPermissionLevel(permissionLevel);
		folderPermissions.setInboxFolderPermissionLevel(permissionLevel);
		folderPermissions.setJournalFolderPermissionLevel(permissionLevel);
		folderPermissions.setNotesFolderPermissionLevel(permissionLevel);
		folderPermissions.setTasksFolderPermissionLevel(permissionLevel);
	}

	/**
	 * Gets the delegate user.
	 */
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return userInfo;
	}

	/**
	 * Sets the delegate user.
	 */
	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		userInfo = value;
	}

	/**
	 * Gets the permissions of the delegate on the default folders.
	 */
	public final ExchangeDelegatePermissions getFolderPermissions()
	{
		return folderPermissions;
	}

	/**
	 * Sets the permissions of the delegate on the default folders.
	 */
	public final void setFolderPermissions(ExchangeDelegatePermissions value)
	{
		folderPermissions = value;
	}

	/**
	 * Gets the {@link ExchangeDelegateOptions} flags of the delegate.
	 */
	public final int getOptions()
	{
		return options;
	}

	/**
	 * Sets the {@link ExchangeDelegateOptions} flags of the delegate.
	 */
	public final void setOptions(int value)
	{
		options = value;
	}
}
