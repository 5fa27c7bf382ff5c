package com.aspose.email;

/**
 * A recipient of a message object: its properties.
 */
public final class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
	private final MessageObjectPropertiesCollection properties;

	MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties == null ? new MessageObjectPropertiesCollection() : properties;
	}

	/** Gets the properties. */
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
}
