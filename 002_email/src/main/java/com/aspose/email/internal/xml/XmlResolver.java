package com.aspose.email.internal.xml;

/**
 * Resolves external XML resources (the .NET XmlResolver). The readers here resolve none; a resolver set on
 * them is kept but not asked.
 */
public abstract class XmlResolver
{
	public abstract Object getEntity(java.net.URI absoluteUri, String role, Class<?> ofObjectToReturn);
}
