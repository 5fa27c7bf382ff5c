package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The attachments of a message object.
 */
public final class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
	public MessageObjectAttachmentsCollection()
	{
	}
}
