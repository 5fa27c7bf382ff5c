package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the information about the attachments of an Exchange message.
 */
public class ExchangeAttachmentInfoCollection extends Collection<ExchangeAttachmentInfo>
{
	public ExchangeAttachmentInfoCollection()
	{
	}
}
