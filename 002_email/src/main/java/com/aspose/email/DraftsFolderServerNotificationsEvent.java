/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * DraftsFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class DraftsFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	DraftsFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.DraftsFolderServerNotificationsDelegate = new DraftsFolderNotificationDelegate(this);
	}
}
