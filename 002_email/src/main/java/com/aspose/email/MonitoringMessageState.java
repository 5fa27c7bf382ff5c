/*
 * Holds final references to a message collection and a folder name for IMAP monitoring. Both
 * getters return the values as given to the constructor.
 */
package com.aspose.email;

class MonitoringMessageState implements IImapMonitoringState
{
	private final ImapMessageInfoCollection messages;
	private final String folderName;
	public MonitoringMessageState(ImapMessageInfoCollection messages, String folderName)
	{
		this.messages = messages;
		this.folderName = folderName;
	}

	public final ImapMessageInfoCollection getMessages()
	{
		return this.messages;
	}

	@Override
	public final String getFolderName()
	{
		return this.folderName;
	}
}
