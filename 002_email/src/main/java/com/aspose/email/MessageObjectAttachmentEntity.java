package com.aspose.email;

/**
 * An attachment of a message object: its properties and the message it embeds.
 */
public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
	private final MessageObjectPropertiesCollection properties;

	MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties == null ? new MessageObjectPropertiesCollection() : properties;
	}

	/** Gets the properties. */
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	private MessageObject embeddedMessage;

	/** Gets the message embedded in the attachment, or null. */
	public final MessageObject getEmbeddedMessage()
	{
		return embeddedMessage;
	}

	final void setEmbeddedMessage(MessageObject value)
	{
		embeddedMessage = value;
	}
}
