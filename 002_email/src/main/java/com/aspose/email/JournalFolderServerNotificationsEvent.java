/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * JournalFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class JournalFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	JournalFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.JournalFolderServerNotificationsDelegate = new JournalFolderNotificationDelegate(this);
	}
}
