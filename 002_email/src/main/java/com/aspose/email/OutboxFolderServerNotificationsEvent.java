/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs an
 * OutboxFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class OutboxFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	OutboxFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.OutboxFolderServerNotificationsDelegate = new OutboxFolderNotificationDelegate(this);
	}
}
