package com.aspose.email;

/**
 * Names a WebDAV property to ask the server for: its name and its XML namespace.
 */
final class PropertyDefinition
{
	private final String name;
	private final String namespace;

	PropertyDefinition(String name, String namespace)
	{
		this.name = name;
		this.namespace = namespace;
	}

	final String getName()
	{
		return name;
	}

	final String getNamespace()
	{
		return namespace;
	}
}
