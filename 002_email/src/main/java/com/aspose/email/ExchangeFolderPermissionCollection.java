package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the permissions to give on a folder.
 */
public class ExchangeFolderPermissionCollection extends Collection<ExchangeFolderPermission>
{
	public ExchangeFolderPermissionCollection()
	{
	}
}
