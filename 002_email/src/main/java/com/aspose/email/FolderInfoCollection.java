package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of {@link FolderInfo} objects of a personal storage.
 */
public final class FolderInfoCollection extends List<FolderInfo>
{
	public FolderInfoCollection()
	{
	}
}
