/*
 * Holds XmlNode wrappers in order, built from a W3C node list or added one at a time; get and its
 * aliases return null instead of throwing for an index out of range.
 */
package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ordered list of XML nodes (the .NET XmlNodeList).
 */
public class NodeList implements Iterable<XmlNode>
{
	private final ArrayList<XmlNode> nodes = new ArrayList<XmlNode>();

	public NodeList()
	{
	}

	NodeList(org.w3c.dom.NodeList list, boolean elementsOnly)
	{
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node n = list.item(i);
			// With elementsOnly set, text, comment and other non-element nodes are skipped.
			if (!elementsOnly || n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
			{
				nodes.add(new XmlNode(n));
			}
		}
	}

	void add(XmlNode node)
	{
		nodes.add(node);
	}

	public int getCount()
	{
		return nodes.size();
	}

	public int size()
	{
		return nodes.size();
	}

	public XmlNode get(int index)
	{
		// E.g. get(-1) or get(getCount()) yields null.
		return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
	}

	public XmlNode get_Item(int index)
	{
		return get(index);
	}

	public XmlNode item(int index)
	{
		return get(index);
	}

	public Iterator<XmlNode> iterator()
	{
		return nodes.iterator();
	}
}
