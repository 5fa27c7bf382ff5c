package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 Represents a collection of {@link Pop3MessageInfo} objects.
*/
public final class Pop3MessageInfoCollection extends Collection<Pop3MessageInfo>
{
	/**
	 Gets the message with the given unique id, or null if the collection holds none.

	 @param uniqueId The unique id (UIDL) of the message.
	*/
	public final Pop3MessageInfo getMessage(String uniqueId)
	{
		for (Pop3MessageInfo info : this)
		{
			if (StringHelper.equals(info.getUniqueId(), uniqueId))
			{
				return info;
			}
		}
		return null;
	}

	/**
	 Gets the message with the given sequence number, or null if the collection holds none.

	 @param sequenceNumber The sequence number of the message on the server.
	*/
	public final Pop3MessageInfo getMessage(int sequenceNumber)
	{
		for (Pop3MessageInfo info : this)
		{
			if (info.getSequenceNumber() == sequenceNumber)
			{
				return info;
			}
		}
		return null;
	}
}
