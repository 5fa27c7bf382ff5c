/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * SentItemsFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class SentItemsFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	SentItemsFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.SentItemsFolderServerNotificationsDelegate = new SentItemsFolderNotificationDelegate(this);
	}
}
