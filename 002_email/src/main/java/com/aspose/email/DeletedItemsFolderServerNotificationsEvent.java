/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * DeletedItemsFolderNotificationDelegate bound to this event into that client, replacing any
 * earlier delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class DeletedItemsFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	DeletedItemsFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.DeletedItemsFolderServerNotificationsDelegate = new DeletedItemsFolderNotificationDelegate(this);
	}
}
