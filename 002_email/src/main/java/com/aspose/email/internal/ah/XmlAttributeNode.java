/*
 * Wraps a DOM Attr behind .NET-style accessors. getValue, getString and getInnerText all return
 * the attribute value, and setValue writes straight through to the DOM node.
 */
package com.aspose.email.internal.ah;

import org.w3c.dom.Attr;

/**
 * An attribute of an XML element (the .NET XmlAttribute).
 */
public class XmlAttributeNode
{
	private final Attr attr;

	public XmlAttributeNode(Attr attr)
	{
		this.attr = attr;
	}

	public Attr getDomAttribute()
	{
		return attr;
	}

	public String getName()
	{
		return attr.getName();
	}

	public String getLocalName()
	{
		// A node created without namespace support has a null local name, so the qualified name is
		// used instead.
		return attr.getLocalName() != null ? attr.getLocalName() : attr.getName();
	}

	public String getNamespaceURI()
	{
		// No namespace is reported as an empty string, not null.
		return attr.getNamespaceURI() == null ? "" : attr.getNamespaceURI();
	}

	public String getValue()
	{
		return attr.getValue();
	}

	public String getString()
	{
		return attr.getValue();
	}

	public void setValue(String value)
	{
		attr.setValue(value);
	}

	public String getInnerText()
	{
		return attr.getValue();
	}

	@Override
	public String toString()
	{
		return getName() + "=\"" + getValue() + "\"";
	}
}
