package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 Represents event entry arguments structure.
*/

public class ImapMonitoringEventArgs extends EventArgs
{
	/**
	 Represents target folder name.
	*/
	private final String folderName;

	/**
	 Represents deleted messages.
	*/
	private final ImapMessageInfo[] deletedMessages;

	/**
	 Represents new messages.
	*/
	private final ImapMessageInfo[] newMessages;

	/**
	 Represents current error.
	*/
	private final Throwable error;

	/**
	 Gets target folder name.
	*/
	public final String getFolderName()
	{
		return folderName;
	}

	/**
	 Gets new messages.
	*/
	public final ImapMessageInfo[] getNewMessages()
	{
		return newMessages;
	}

	/**
	 Gets deleted messages.
	*/
	public final ImapMessageInfo[] getDeletedMessages()
	{
		return deletedMessages;
	}

	/**
     Initializes a new instance of the {@link ImapMonitoringEventArgs} class.<br/>
	
	 @param folderName Source folder name.
	 @param newMessages Array, containing information about all new messages.
	 @param deletedMessages Array, containing information about all deleted messages.
    */
	public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages)
	{
		this.folderName = folderName;
		this.error = null;
		this.newMessages = newMessages != null ? newMessages : new ImapMessageInfo[0];
		this.deletedMessages = deletedMessages != null ? deletedMessages : new ImapMessageInfo[0];
	}
}
