package com.aspose.email;

/**
 * A WebDAV property that the server gave: its name, its XML namespace and its value.
 */
final class FolderProperty
{
	private String name;
	private String namespace;
	private String value;

	FolderProperty()
	{
	}

	final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	final String getNamespace()
	{
		return namespace;
	}

	final void setNamespace(String value)
	{
		namespace = value;
	}

	final String getValue()
	{
		return value;
	}

	final void setValue(String value)
	{
		this.value = value;
	}
}
