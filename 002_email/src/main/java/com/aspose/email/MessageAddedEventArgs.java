package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * EventArgs for the event raised when a message is added to a folder.
 */
public class MessageAddedEventArgs extends EventArgs
{
	private final String entryId;
	private final MapiMessage message;

	/**
	 * @param entryId Entry identifier of the added message.
	 * @param message The added message.
	 */
	MessageAddedEventArgs(String entryId, MapiMessage message)
	{
		this.entryId = entryId;
		this.message = message;
	}

	/**
	 * Gets the entry identifier of the added message.
	 */
	public final String getEntryId()
	{
		return this.entryId;
	}

	/**
	 * Gets the added message.
	 */
	public final MapiMessage getMessage()
	{
		return this.message;
	}
}
