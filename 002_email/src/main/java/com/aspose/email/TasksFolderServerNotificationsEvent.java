/*
 * Event holding server-notification handlers for an EWSClient; the constructor installs a
 * TasksFolderNotificationDelegate bound to this event into that client, replacing any earlier
 * delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class TasksFolderServerNotificationsEvent extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient client;
	TasksFolderServerNotificationsEvent(EWSClient client)
	{
		this.client = client;
		this.client.TasksFolderServerNotificationsDelegate = new TasksFolderNotificationDelegate(this);
	}
}
