package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.ByteBuffer;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

abstract class ExchangeClientBase3 extends EWSClient
{

	protected String mailbox;

	protected boolean recursive;

	private ExchangeMailboxInfo mailboxInfo;
	
	com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType timeZone;

	/** 
	 Pairs a message with a long value.
	*/
	private static class MessageEntry
	{
		MailMessage message;
		Long value;
	}

	/** 
	 Returns the list of delegates of a specified mailbox.
	 
	 @param mailbox The SMTP address of the mailbox.
	 @return The list of delegates of the mailbox with their delegated rights over the folders of the mailbox.
	*/
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init the request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
		request.setIncludePermissions(true);

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// get the response
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}

		// check the response messages
		ExchangeDelegateUserCollection result = new ExchangeDelegateUserCollection();

		if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
		{
			for(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType msg : response.getResponseMessagesArray())
			{
				// check for a delegate
				if (msg.getDelegateUser() != null)
				{
					result.addItem(readDelegateUser(msg.getDelegateUser()));
				}
			}
		}

		return result;
	}

	/** 
	 Reads the information about a delegate.
	 
	 @param user The delegate information returned by the server.
	 @return The delegate user.
	*/
	private ExchangeDelegateUser readDelegateUser(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType user)
	{
		// check the delegate user
		if (user == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		ExchangeDelegateUser result = new ExchangeDelegateUser();

		// read the user id
		if (user.getUserId() != null)
		{
			result.setUserInfo(toUserInfo(user.getUserId()));
		}

		// read the permissions
		if (user.getDelegatePermissions() != null)
		{
			result.setFolderPermissions(readDelegatePermissions(user.getDelegatePermissions()));
		}

		// read the options
		if (user.getReceiveCopiesOfMeetingMessagesSpecified() && user.getReceiveCopiesOfMeetingMessages() == true)
		{
			result.setOptions(result.getOptions() | 1);
		}

		if (user.getViewPrivateItemsSpecified() && user.getViewPrivateItems() == true)
		{
			result.setOptions(result.getOptions() | 2);
		}

		return result;
	}

	/** 
	 Reads the delegated permissions for the mailbox folders of a delegate.
	 
	 @param permissions The delegated permissions returned by the server.
	 @return The delegated permissions for the mailbox folders.
	*/
	private ExchangeDelegatePermissions readDelegatePermissions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType permissions)
	{
		// check the permissions
		if (permissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// read permissions for each folder

		ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

		if (permissions.getCalendarFolderPermissionLevelSpecified())
		{
			result.setCalendarFolderPermissionLevel(readPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
		}

		if (permissions.getContactsFolderPermissionLevelSpecified())
		{
			result.setContactsFolderPermissionLevel(readPermissionLevel(permissions.getContactsFolderPermissionLevel()));
		}

		if (permissions.getInboxFolderPermissionLevelSpecified())
		{
			result.setInboxFolderPermissionLevel(readPermissionLevel(permissions.getInboxFolderPermissionLevel()));
		}

		if (permissions.getJournalFolderPermissionLevelSpecified())
		{
			result.setJournalFolderPermissionLevel(readPermissionLevel(permissions.getJournalFolderPermissionLevel()));
		}

		if (permissions.getNotesFolderPermissionLevelSpecified())
		{
			result.setNotesFolderPermissionLevel(readPermissionLevel(permissions.getNotesFolderPermissionLevel()));
		}

		if (permissions.getTasksFolderPermissionLevelSpecified())
		{
			result.setTasksFolderPermissionLevel(readPermissionLevel(permissions.getTasksFolderPermissionLevel()));
		}

		return result;
	}

	/** 
	 Converts the value of <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType"/> to <see cref="int"/>.
	 
	 @param level The delegate folder permission level.
	 @return The delegate folder permission level.
	*/
	private int readPermissionLevel(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType level)
	{
		switch (level)
		{
			case AUTHOR :
				return 2;
			case NONE :
				return 0;
			case REVIEWER :
				return 1;
			case EDITOR :
				return 3;
			case CUSTOM :
				return 4;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(level) }));
		}
	}

	// #region UpdateDelegate

	/** 
	 Updates the delegate permissions of the specified delegated user.
	 
	 @param delegateUser The delegate to be updated.
	 @param mailbox The delegator's mailbox.
	*/
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		// check the delegate user
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegate users
		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		// update delegated users
		updateDelegates(users, mailbox);
	}

	/** 
	 Updates the delegate permissions of the delegated users.
	 
	 @param delegateUsers The list of delegates to update.
	 @param mailbox The delegator's mailbox.
	*/
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		// check the delegates
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check if mailbox is set
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to update
		if (delegateUsers.size() == 0)
		{
			return;
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// add the delegate users
		request.setDelegateUsers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
		}

		// update the delegates
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}

		// check the responses
		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

	/** 
	 Checks the responses for the updated delegates and throws if any of them failed.
	 
	 @param responses The response messages to check.
	 @param users The delegates which have been modified.
	*/
	private void checkDelegateResponses(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType[] responses, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[] users)
	{
		ByteBuffer errors = new ByteBuffer();
		// check responses
		if (responses != null && responses.length > 0)
		{
			for (int i = 0; i < responses.length; i++)
			{
				com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType response = responses[i];
				if (response.getResponseClass() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.ERROR)
				{
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType user = response.getDelegateUser();
					if (user == null)
					{
						user = users[i];
					}

					String userId = StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()) == false ? user.getUserId().getPrimarySmtpAddress() : StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()) == false ? user.getUserId().getDisplayName() : StringHelper.isNullOrEmpty(user.getUserId().getSID()) == false ? user.getUserId().getSID() : user.getUserId().getDistinguishedUserSpecified() ? user.getUserId().getDistinguishedUser().value() : StringHelper.empty;
					errors.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { userId, TypeConverter.intToObject(i) });
					errors.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() });
				}
			}
		}

		// check error count
		if (errors.getLength() > 0)
		{
			throw new ExchangeException(errors.toString());
		}
	}

	/** 
	 Writes the delegate information.
	 
	 @param user Information about the delegate to be updated.
	 @return The delegate information.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType writeDelegateUser(ExchangeDelegateUser user)
	{
		// init delegate user
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType();

		// write the user id
		delegateUser.setUserId(user.getUserInfo() == null ? null : toUserId(user.getUserInfo()));

		// write permissions
		delegateUser.setDelegatePermissions(user.getFolderPermissions() == null ? null : writeDelegatePermissions(user.getFolderPermissions()));

		// write options

		delegateUser.setReceiveCopiesOfMeetingMessages((user.getOptions() & 1) == 1);
		delegateUser.setViewPrivateItems((user.getOptions() & 2) == 2);

		return delegateUser;
	}

	/** 
	 Writes the delegated permissions for the mailbox folders of a delegate.
	 
	 @param permissions The delegated permissions for the mailbox folders.
	 @return The delegated permissions, or null if no folder permission level is set.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType writeDelegatePermissions(ExchangeDelegatePermissions permissions)
	{
		if (permissions.getCalendarFolderPermissionLevel() == -1 && permissions.getContactsFolderPermissionLevel() == -1 && permissions.getInboxFolderPermissionLevel() == -1 && permissions.getJournalFolderPermissionLevel() == -1 && permissions.getNotesFolderPermissionLevel() == -1 && permissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType delegatePermissions = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType();

		if (permissions.getCalendarFolderPermissionLevel() != -1)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(writePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
		}

		if (permissions.getContactsFolderPermissionLevel() != -1)
		{
			delegatePermissions.setContactsFolderPermissionLevel(writePermissionLevel(permissions.getContactsFolderPermissionLevel()));
		}

		if (permissions.getInboxFolderPermissionLevel() != -1)
		{
			delegatePermissions.setInboxFolderPermissionLevel(writePermissionLevel(permissions.getInboxFolderPermissionLevel()));
		}

		if (permissions.getJournalFolderPermissionLevel() != -1)
		{
			delegatePermissions.setJournalFolderPermissionLevel(writePermissionLevel(permissions.getJournalFolderPermissionLevel()));
		}

		if (permissions.getNotesFolderPermissionLevel() != -1)
		{
			delegatePermissions.setNotesFolderPermissionLevel(writePermissionLevel(permissions.getNotesFolderPermissionLevel()));
		}

		if (permissions.getTasksFolderPermissionLevel() != -1)
		{
			delegatePermissions.setTasksFolderPermissionLevel(writePermissionLevel(permissions.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	/** 
	 Converts a folder permission level to the value of <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType"/>.
	 
	 @param level The delegate folder permission level.
	 @return The delegate folder permission level.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType writePermissionLevel(int level)
	{
		switch (level)
		{
			case 2 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.AUTHOR;
			case 3 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.EDITOR;
			case 0 :
			case -1 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.NONE;
			case 1 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.REVIEWER;
			case 4 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.CUSTOM;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.intToObject(level) }));
		}
	}
	// #endregion UpdateDelegate

	// #region CloseAccess
	/** 
	 Removes the delegate.
	 
	 @param delegateSmtpAddress The SMTP address of the delegated user to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		// check the delegate SMTP address
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// init user info
		ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
		userInfo.setPrimarySmtpAddress(delegateSmtpAddress);

		// remove access
		closeAccess(userInfo, mailbox);
	}

	/** 
	 Removes access to the user's folders.
	 
	 @param userInfo Information about the user to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		// check the user info
		if (userInfo == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegate user
		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		delegateUser.setUserInfo(userInfo);

		// remove access
		closeAccess(delegateUser, mailbox);
	}

	/** 
	 Removes the delegate.
	 
	 @param delegateUser The delegate to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		// check delegate user
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegates
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);

		// close access
		closeAccess(delegateUsers, mailbox);
	}

	/** 
	 Removes delegates from the delegator's mailbox.
	 
	 @param delegateUsers The delegates to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		// check the delegates
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check if mailbox is set
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to remove
		if (delegateUsers.size() == 0)
		{
			return;
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// add the user ids
		request.setUserIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getUserIds().add(toUserId(delegateUsers.get_Item(i).getUserInfo()));
		}

		// remove delegates
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}
	}
	// #endregion CloseAccess

	/** 
	 Backups the folder items to the file.
	 
	 @param folders The list of folders to backup.
	 @param fileName The path of the backup file to save the mailbox items to.
	 @param options The backup options to configure backup.
	*/
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		PersonalStorage backupFile = PersonalStorage.create(fileName, 0);
		try {
			backupFolders(folders, backupFile, options);
		} finally {
			if (backupFile != null)
				backupFile.dispose();
		}
	}

	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage backupFile, int options)
	{
		// check the folders
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check open file
		if (backupFile == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to back up
		if (folders.size() == 0)
		{
			return;
		}
		
		// export each folder
		Iterator iterator = folders.iterator();
		while (iterator.hasNext())
		{
			exportFolder((ExchangeFolderInfo) iterator.next(), backupFile, null, options);
		}
	}

	/** 
	 Backups the folder items to the stream.
	 
	 @param folders The list of folders to backup.
	 @param stream The stream to save the mailbox items to.
	 @param options The backup options to configure backup.
	*/
	public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
	{
	    // start the export in a stream runner
		StreamActionRunner.run(new StreamAction(stream) {
			
			@Override
			public void invoke(Stream stream) {
				// start export
				ExchangeClientBase3.this.exportFolders(folders, stream, options);
			}
		});
	}
}
