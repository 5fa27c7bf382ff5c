package com.aspose.email;

/**
 * An object of a message that holds properties: the message, a recipient or an attachment.
 */
public interface IMessageObjectPropertyContainer
{
	/** Gets the properties. */
	MessageObjectPropertiesCollection getProperties();
}
