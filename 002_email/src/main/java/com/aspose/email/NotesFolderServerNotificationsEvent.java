/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * NotesFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class NotesFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	NotesFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.NotesFolderServerNotificationsDelegate = new NotesFolderNotificationDelegate(this);
	}
}
