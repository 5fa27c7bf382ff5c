package com.aspose.email;

/**
 * Gives the tags of named properties: the tag of a name already mapped (1 when the name is not
 * mapped) and a new tag for a name.
 */
interface INamedPropertyTagProvider
{
	long getTagFromNamedProperty(long longId);

	long getTagFromNamedProperty(String name);

	long generateNamedPropertyTag(int dataType);
}
