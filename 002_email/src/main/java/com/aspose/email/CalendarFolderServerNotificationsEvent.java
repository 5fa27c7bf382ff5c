/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * CalendarFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CalendarFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	CalendarFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.CalendarFolderServerNotificationsDelegate = new CalendarFolderNotificationDelegate(this);
	}
}
