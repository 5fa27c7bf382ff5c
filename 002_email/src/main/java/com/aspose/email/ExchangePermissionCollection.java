package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the permissions set on a folder: folder permissions and calendar
 * permissions.
 */
public class ExchangePermissionCollection extends Collection<ExchangeBasePermission>
{
	public ExchangePermissionCollection()
	{
	}
}
