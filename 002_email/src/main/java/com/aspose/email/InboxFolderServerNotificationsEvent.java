/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs an
 * InboxFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class InboxFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	InboxFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.InboxFolderServerNotificationsDelegate = new InboxFolderNotificationDelegate(this);
	}
}
