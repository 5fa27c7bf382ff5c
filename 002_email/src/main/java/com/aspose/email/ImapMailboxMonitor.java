package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
* <p>Represents a class for monitoring mailbox.</p>
**/
class ImapMailboxMonitor extends ImapWorkerClient
{
	/**
	* <p>Represents monitoring object.</p>
	**/
	private final ImapIdleMonitor monitor;
	
	/**
	* <p>Initializes a new instance of the ImapMailboxMonitor class.</p>
	* 
	* @param settings ImapClientSettings object.
	* @param monitor  ImapIdleMonitor object.
	**/
	public ImapMailboxMonitor(ImapClientSettings settings, ImapIdleMonitor monitor)
	{
		super(StringDecoder.decode(new byte[] {}), settings.getConnection().getOptions());
		setState(settings);
		
		this.monitor = monitor;
	}
	
	/**
	* <p>Gets the operation timeout.</p>
	**/
	@Override
	public int getTimeout()
	{
		return (1000 * 60 * 60) * 24;
	}

	/**
	* <p>Runs the monitoring loop until the operation is stopped or canceled.</p>
	**/
	@Override
	void run()
	{
		while (!isStopped() && !isCanceled())
		{
			
			this.monitor.getLock().waitOne();
			this.monitor.getLock().reset();
			
			MessageListCommand listCommand;
			ImapMessageInfo[] newListMessages;
			ImapMessageInfo[] deletedListMessages;
			
			// Get status info for monitoring mailbox
			new ImapFolderStatusCommand(this, this.monitor.getMailbox2()).execute();
			listCommand = new MessageListCommand(this, null, 0L, false, null, true);
			listCommand.execute();
			ImapMessageInfoCollection currentMessages = ((ImapMessageInfoCollection)listCommand.getResult());
			
			Iterable previousMessages = this.monitor.getMessages();
			
			String mailbox = this.monitor.getMailbox2();
			
			Dictionary<String, ImapMessageInfo> prevList = new Dictionary<String, ImapMessageInfo>();
			Dictionary<String, ImapMessageInfo> curList = new Dictionary<String, ImapMessageInfo>();
			List<ImapMessageInfo> newList = new List<ImapMessageInfo>();
			List<ImapMessageInfo> deletedList = new List<ImapMessageInfo>();
			
			for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) previousMessages)
			{
				prevList.addItem(info.getUniqueId(), info);
			}
			
			for (ImapMessageInfo info : currentMessages)
			{
				curList.addItem(info.getUniqueId(), info);
			}
			
			// Fill deleted messages
			for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) previousMessages)
			{
				if (!curList.containsKey(info.getUniqueId()))
				{
					deletedList.addItem(info);
				}
			}
			
			// Fill new messages
			for (ImapMessageInfo info : currentMessages)
			{
				if (!prevList.containsKey(info.getUniqueId()))
				{
					newList.addItem(info);
				}
			}
			
			newListMessages = newList.toArray(new ImapMessageInfo[0]);
			deletedListMessages = deletedList.toArray(new ImapMessageInfo[0]);
			ImapMonitoringEventArgs eventArgs = new ImapMonitoringEventArgs(mailbox, newListMessages, deletedListMessages);
			
			this.monitor.setMessages(currentMessages);
			
			try
			{
				if (eventArgs.getDeletedMessages().length > 0 || eventArgs.getNewMessages().length > 0)
				{
					this.monitor.getMonitoringHandler().invoke(this, eventArgs);
				}
			}
			catch (RuntimeException ex)
			{
				// Exceptions thrown by the event handler are ignored
			}
		}
	}
}
