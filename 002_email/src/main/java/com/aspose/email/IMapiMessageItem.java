package com.aspose.email;

/**
 * A MAPI message item (message, contact, appointment, task, distribution list).
 */
public interface IMapiMessageItem
{
	/** Gets the message class. */
	String getMessageClass();
}
