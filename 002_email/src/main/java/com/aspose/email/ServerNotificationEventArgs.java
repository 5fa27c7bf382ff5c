package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 Represents the data of a server notification event: the well-known folder that changed and the
 kinds of change ({@link EventTypes} flags) that the server reported for it.
*/
public class ServerNotificationEventArgs extends EventArgs
{
	private final int folderType;

	private int eventTypes;

	/**
	 Initializes a new instance of the {@link ServerNotificationEventArgs} class.

	 @param folderType The well-known folder the notification is about.
	 @param eventTypes The kinds of change, a combination of {@link EventTypes} flags.
	*/
	public ServerNotificationEventArgs(int folderType, int eventTypes)
	{
		this.folderType = folderType;
		this.eventTypes = eventTypes;
	}

	/**
	 Gets the well-known folder the notification is about.
	*/
	public final int getFolderType()
	{
		return folderType;
	}

	/**
	 Gets the kinds of change, a combination of {@link EventTypes} flags.
	*/
	public final int getEventTypes()
	{
		return eventTypes;
	}

	/**
	 Sets the kinds of change, a combination of {@link EventTypes} flags.
	*/
	public final void setEventTypes(int value)
	{
		eventTypes = value;
	}
}
