/*
 * Maps prefixes to namespace URIs for XPath evaluation through the NamespaceContext interface;
 * addNamespace fills the map and the lookup methods read it.
 */
package com.aspose.email.internal.xml;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The namespace prefixes that XPath expressions use (the .NET XmlNamespaceManager).
 */
public class XmlNamespaceManager implements NamespaceContext
{
	private final HashMap<String, String> namespaces = new HashMap<String, String>();

	/** nameTable: the document's name table; names are not pooled here, so it is only kept for form. */
	public XmlNamespaceManager(Object nameTable)
	{
		// The xml prefix is bound from the start, as the XML namespaces standard fixes it.
		namespaces.put("xml", XMLConstants.XML_NS_URI);
	}

	public void addNamespace(String prefix, String uri)
	{
		// A null prefix is stored as the empty prefix, the default namespace; adding a prefix
		// again replaces its URI.
		namespaces.put(prefix == null ? "" : prefix, uri);
	}

	public String lookupNamespace(String prefix)
	{
		return namespaces.get(prefix == null ? "" : prefix);
	}

	public boolean hasNamespace(String prefix)
	{
		return namespaces.containsKey(prefix);
	}

	public String getNamespaceURI(String prefix)
	{
		String uri = namespaces.get(prefix);
		// An unbound prefix gives NULL_NS_URI instead of null, as NamespaceContext requires.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	public String getPrefix(String namespaceURI)
	{
		for (java.util.Map.Entry<String, String> e : namespaces.entrySet())
		{
			if (e.getValue().equals(namespaceURI))
			{
				return e.getKey();
			}
		}
		return null;
	}

	public Iterator<String> getPrefixes(String namespaceURI)
	{
		String p = getPrefix(namespaceURI);
		return p == null ? Collections.<String>emptyIterator() : Collections.singletonList(p).iterator();
	}
}
