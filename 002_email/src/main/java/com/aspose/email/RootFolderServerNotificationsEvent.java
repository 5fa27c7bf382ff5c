/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * RootFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class RootFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	RootFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.RootFolderServerNotificationsDelegate = new RootFolderNotificationDelegate(this);
	}
}
