package com.aspose.email;

/**
 * The properties of a WebDAV propstat element (its prop element).
 */
final class PropertyGroup
{
	private FolderProperty[] properties;

	PropertyGroup()
	{
	}

	final FolderProperty[] getProperties()
	{
		return properties;
	}

	final void setProperties(FolderProperty[] value)
	{
		properties = value;
	}
}
