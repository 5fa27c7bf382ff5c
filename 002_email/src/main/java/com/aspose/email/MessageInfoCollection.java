package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of {@link MessageInfo} objects of a personal storage.
 */
public final class MessageInfoCollection extends List<MessageInfo>
{
	public MessageInfoCollection()
	{
	}
}
