package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * The property entries of one folder node of a personal storage, with the identifier of the node.
 */
class FolderPropertyBag implements Iterable<PropertyEntry>
{
	private final long id;
	private final List<PropertyEntry> entries = new List<PropertyEntry>();

	FolderPropertyBag(long id)
	{
		this.id = id;
	}

	/**
	 * Gets the node identifier of the folder.
	 */
	final long getId()
	{
		return id;
	}

	@Override
	public Iterator<PropertyEntry> iterator()
	{
		return entries.iterator();
	}
}
