/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * ContactsFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ContactsFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	ContactsFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.ContactsFolderServerNotificationsDelegate = new ContactsFolderNotificationDelegate(this);
	}
}
