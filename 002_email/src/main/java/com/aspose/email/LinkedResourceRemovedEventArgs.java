package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides data for the event raised when linked resources are removed from a collection.
 */
class LinkedResourceRemovedEventArgs extends EventArgs
{
	private final List<String> listContentId;

	LinkedResourceRemovedEventArgs(List<String> listContentId)
	{
		this.listContentId = listContentId == null ? new List<String>() : listContentId;
	}

	/**
	 * Gets the content ids of the removed resources.
	 */
	final List<String> getListContentId()
	{
		return listContentId;
	}
}
