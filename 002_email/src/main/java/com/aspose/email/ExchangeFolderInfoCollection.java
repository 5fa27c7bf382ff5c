package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the information about the folders of an Exchange mailbox.
 */
public class ExchangeFolderInfoCollection extends Collection<ExchangeFolderInfo>
{
	public ExchangeFolderInfoCollection()
	{
	}
}
