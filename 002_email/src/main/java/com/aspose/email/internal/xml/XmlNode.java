package com.aspose.email.internal.xml;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.system.exceptions.XmlException;

/**
 * A node of an XML document (the .NET XmlNode / XmlElement) over a DOM node. XPath look-ups use XPath 1.0,
 * with the prefixes of an {@link XmlNamespaceManager} when one is given.
 */
public class XmlNode
{
	/** The attributes of an element (the .NET XmlAttributeCollection). */
	public static class AttributeList implements Iterable<XmlAttributeNode>
	{
		private final ArrayList<XmlAttributeNode> items = new ArrayList<XmlAttributeNode>();

		AttributeList(NamedNodeMap map)
		{
			for (int i = 0; i < map.getLength(); i++)
			{
				items.add(new XmlAttributeNode((Attr)map.item(i)));
			}
		}

		/** The attribute with the given qualified name, or null. */
		public XmlAttributeNode getNamedItem(String name)
		{
			for (XmlAttributeNode a : items)
			{
				if (a.getName().equals(name))
				{
					return a;
				}
			}
			return null;
		}

		public XmlAttributeNode get(String name)
		{
			return getNamedItem(name);
		}

		public XmlAttributeNode getItem(String name)
		{
			return getNamedItem(name);
		}

		public XmlAttributeNode get_Item(String name)
		{
			return getNamedItem(name);
		}

		public XmlAttributeNode get(int index)
		{
			return items.get(index);
		}

		public XmlAttributeNode getItem(int index)
		{
			return items.get(index);
		}

		public int getCount()
		{
			return items.size();
		}

		public int size()
		{
			return items.size();
		}

		public Iterator<XmlAttributeNode> iterator()
		{
			return items.iterator();
		}

		private Element owner;

		/** The attribute with the given qualified name, or null. */
		public XmlAttributeNode getByName(String name)
		{
			return getNamedItem(name);
		}

		/** Sets the attribute on the element (replacing one of the same name) and returns it. */
		public XmlAttributeNode add(XmlAttributeNode attribute)
		{
			if (owner != null)
			{
				owner.setAttributeNode(attribute.getDomAttribute());
			}
			XmlAttributeNode old = getNamedItem(attribute.getName());
			if (old != null)
			{
				items.remove(old);
			}
			items.add(attribute);
			return attribute;
		}
	}

	private static final XPathFactory XPATHS = XPathFactory.newInstance();

	final Node node;

	public XmlNode(Node node)
	{
		this.node = node;
	}

	static XmlNode wrap(Node n)
	{
		return n == null ? null : new XmlNode(n);
	}

	public Node getDomNode()
	{
		return node;
	}

	// ---------------------------------------------------------------- names and values

	public String getName()
	{
		switch (node.getNodeType())
		{
			case Node.TEXT_NODE:
				return "#text";
			case Node.CDATA_SECTION_NODE:
				return "#cdata-section";
			case Node.COMMENT_NODE:
				return "#comment";
			case Node.DOCUMENT_NODE:
				return "#document";
			default:
				return node.getNodeName();
		}
	}

	public String getLocalName()
	{
		return node.getLocalName() != null ? node.getLocalName() : getName();
	}

	public String getNamespaceURI()
	{
		return node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
	}

	public String getPrefix()
	{
		return node.getPrefix() == null ? "" : node.getPrefix();
	}

	/** The value of a text, attribute or comment node; null for elements and documents. */
	public String getValue()
	{
		return node.getNodeValue();
	}

	/** The text of the node and all it holds. */
	public String getInnerText()
	{
		return node.getTextContent();
	}

	public String getText()
	{
		return getInnerText();
	}

	public void setInnerText(String value)
	{
		node.setTextContent(value);
	}

	/** The markup of the node itself. */
	public String getOuterXml()
	{
		return serialize(node);
	}

	/** The markup of the node's children. */
	public String getInnerXml()
	{
		StringBuilder sb = new StringBuilder();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			sb.append(serialize(c));
		}
		return sb.toString();
	}

	static String serialize(Node n)
	{
		if (n.getNodeType() == Node.TEXT_NODE)
		{
			return escape(n.getNodeValue());
		}
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(n), new StreamResult(w));
			return w.toString();
		}
		catch (TransformerException e)
		{
			throw new XmlException(e.getMessage());
		}
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- tree

	/** The attributes of an element; null for other nodes. */
	public AttributeList getAttributes()
	{
		NamedNodeMap map = node.getAttributes();
		return map == null ? null : new AttributeList(map);
	}

	public AttributeList getHeaders()
	{
		return getAttributes();
	}

	public AttributeList getBag()
	{
		return getAttributes();
	}

	/** The attributes of an element that new attributes can be added to; null for other nodes. */
	public AttributeList getProperties()
	{
		AttributeList list = getAttributes();
		if (list != null && node instanceof Element)
		{
			list.owner = (Element)node;
		}
		return list;
	}

	/** The first child element with the given name, or null. */
	public XmlNode getChild(String name)
	{
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals(name))
			{
				return new XmlNode(c);
			}
		}
		return null;
	}

	/** Appends the node as the last child and returns it. */
	public XmlNode addChild(XmlNode child)
	{
		node.appendChild(child.node);
		return child;
	}

	public XmlNode getParent()
	{
		return getParentNode();
	}

	/** The value of the named attribute ("" when there is none). */
	public String getAttribute(String name)
	{
		return node instanceof Element ? ((Element)node).getAttribute(name) : "";
	}

	public boolean hasChildNodes()
	{
		return node.hasChildNodes();
	}

	public NodeList getChildNodes()
	{
		return new NodeList(node.getChildNodes(), false);
	}

	/** The child elements. */
	public NodeList getChildren()
	{
		return new NodeList(node.getChildNodes(), true);
	}

	/** The child elements with the given name. */
	public NodeList getChildren(String name)
	{
		NodeList list = new NodeList();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals(name))
			{
				list.add(new XmlNode(c));
			}
		}
		return list;
	}

	/** The elements with the given name below this node, in document order. */
	public NodeList getElementsByTagName(String name)
	{
		if (node instanceof Element)
		{
			return new NodeList(((Element)node).getElementsByTagName(name), true);
		}
		if (node instanceof org.w3c.dom.Document)
		{
			return new NodeList(((org.w3c.dom.Document)node).getElementsByTagName(name), true);
		}
		return new NodeList();
	}

	public XmlNode getFirstChild()
	{
		return wrap(node.getFirstChild());
	}

	public XmlNode getLastChild()
	{
		return wrap(node.getLastChild());
	}

	public XmlNode getNextSibling()
	{
		return wrap(node.getNextSibling());
	}

	public XmlNode getParentNode()
	{
		return wrap(node.getParentNode());
	}

	/** 1 element, 2 attribute, 3 text, 4 CDATA, 7 processing instruction, 8 comment, 9 document (as in .NET). */
	public int getNodeType()
	{
		return node.getNodeType();
	}

	// ---------------------------------------------------------------- XPath

	private Object evaluate(String xpath, XmlNamespaceManager namespaces, javax.xml.namespace.QName type)
	{
		XPath x = XPATHS.newXPath();
		if (namespaces != null)
		{
			x.setNamespaceContext(namespaces);
		}
		try
		{
			return x.evaluate(xpath, node, type);
		}
		catch (XPathExpressionException e)
		{
			throw new XmlException("'" + xpath + "' has an invalid token.");
		}
	}

	/** The first node that xpath selects from this node, or null. */
	public XmlNode selectSingleNode(String xpath)
	{
		return selectSingleNode(xpath, null);
	}

	public XmlNode selectSingleNode(String xpath, XmlNamespaceManager namespaces)
	{
		return wrap((Node)evaluate(xpath, namespaces, XPathConstants.NODE));
	}

	public XmlNode selectSingleNodeByPath(String xpath)
	{
		return selectSingleNode(xpath, null);
	}

	public XmlNode selectNode(String xpath)
	{
		return selectSingleNode(xpath, null);
	}

	public XmlNode getProperty(String xpath)
	{
		return selectSingleNode(xpath, null);
	}

	public XmlNode getProperty(String xpath, XmlNamespaceManager namespaces)
	{
		return selectSingleNode(xpath, namespaces);
	}

	/** Every node that xpath selects from this node. */
	public NodeList selectNodes(String xpath)
	{
		return selectNodes(xpath, null);
	}

	public NodeList selectNodes(String xpath, XmlNamespaceManager namespaces)
	{
		return new NodeList((org.w3c.dom.NodeList)evaluate(xpath, namespaces, XPathConstants.NODESET), false);
	}

	public NodeList selectFilter(String xpath)
	{
		return selectNodes(xpath, null);
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
