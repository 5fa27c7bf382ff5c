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

	private CustomAttachmentStorage customAttachmentStorageData;

	/** Gets the streams of a custom attachment storage (attach method 6), or null. */
	final CustomAttachmentStorage getCustomAttachmentStorageData()
	{
		return customAttachmentStorageData;
	}

	final void setCustomAttachmentStorageData(CustomAttachmentStorage value)
	{
		customAttachmentStorageData = value;
	}
}
