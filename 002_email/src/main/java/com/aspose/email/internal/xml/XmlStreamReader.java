package com.aspose.email.internal.xml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.Stream;

/**
 * A forward-only XML reader (the .NET XmlReader / XmlTextReader). The input is parsed when first read;
 * the reader then steps through its nodes in document order. Node types are the .NET XmlNodeType values:
 * 0 none, 1 element, 2 attribute, 3 text, 4 CDATA, 7 processing instruction, 8 comment,
 * 13 white space, 14 significant white space, 15 end element. Whitespace handling is 0 all, 1 significant,
 * 2 none.
 */
public class XmlStreamReader implements IDisposable
{
	private static final class Item
	{
		int type;
		Node node;
		int depth;
		boolean empty;
		int end; // for an element: the index after its end (or after itself when empty)
	}

	private InputSource source;
	private final XmlReaderSettings settings;
	private ArrayList<Item> items;
	private int index = -1;
	private int attributeIndex = -1;
	private int whitespaceHandling = 0;

	public XmlStreamReader(Stream stream)
	{
		this(new InputSource(Stream.toJava(stream, true)), new XmlReaderSettings());
	}

	public XmlStreamReader(TextReader reader)
	{
		this(new InputSource(toReader(reader)), new XmlReaderSettings());
	}

	private XmlStreamReader(InputSource source, XmlReaderSettings settings)
	{
		this.source = source;
		this.settings = settings == null ? new XmlReaderSettings() : settings;
		if (this.settings.getIgnoreWhitespace())
		{
			whitespaceHandling = 2;
		}
	}

	public static XmlStreamReader create(TextReader reader)
	{
		return new XmlStreamReader(new InputSource(toReader(reader)), null);
	}

	public static XmlStreamReader create(TextReader reader, XmlReaderSettings settings)
	{
		return new XmlStreamReader(new InputSource(toReader(reader)), settings);
	}

	public static XmlStreamReader create(XmlStreamReader reader, XmlReaderSettings settings)
	{
		return new XmlStreamReader(reader.source, settings);
	}

	public static XmlStreamReader create(Stream stream)
	{
		return new XmlStreamReader(new InputSource(Stream.toJava(stream, true)), null);
	}

	public static XmlStreamReader create(Stream stream, XmlReaderSettings settings)
	{
		return new XmlStreamReader(new InputSource(Stream.toJava(stream, true)), settings);
	}

	private static Reader toReader(final TextReader reader)
	{
		return new Reader()
		{
			@Override
			public int read(char[] buffer, int offset, int count)
			{
				if (count == 0)
				{
					return 0;
				}
				int n = reader.read(buffer, offset, count);
				return n <= 0 ? -1 : n;
			}

			@Override
			public void close()
			{
				reader.dispose();
			}
		};
	}

	// ---------------------------------------------------------------- options

	public void setWhitespaceHandling(int value)
	{
		whitespaceHandling = value;
	}

	public void setNamespaces(boolean value)
	{
		// names are always read namespace-aware
	}

	public void setNormalization(boolean value)
	{
		// line ends are always normalized by the parser
	}

	public void setXmlResolver(XmlResolver resolver)
	{
		settings.setXmlResolver(resolver);
	}

	// ---------------------------------------------------------------- parsing

	private void load()
	{
		if (items != null)
		{
			return;
		}
		items = new ArrayList<Item>();
		Document doc;
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setIgnoringComments(settings.getIgnoreComments());
			doc = f.newDocumentBuilder().parse(source);
		}
		catch (ParserConfigurationException e)
		{
			throw new XmlException(e.getMessage());
		}
		catch (SAXException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
		source = null;
		for (Node c = doc.getFirstChild(); c != null; c = c.getNextSibling())
		{
			flatten(c, 0);
		}
	}

	private void flatten(Node n, int depth)
	{
		int type;
		switch (n.getNodeType())
		{
			case Node.ELEMENT_NODE:
			{
				Item item = new Item();
				item.type = 1;
				item.node = n;
				item.depth = depth;
				item.empty = !n.hasChildNodes();
				items.add(item);
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
				{
					flatten(c, depth + 1);
				}
				if (!item.empty)
				{
					Item end = new Item();
					end.type = 15;
					end.node = n;
					end.depth = depth;
					items.add(end);
				}
				item.end = items.size();
				return;
			}
			case Node.TEXT_NODE:
				type = n.getNodeValue().trim().length() == 0 ? 13 : 3;
				if (type == 13 && whitespaceHandling == 2)
				{
					return;
				}
				break;
			case Node.CDATA_SECTION_NODE:
				type = 4;
				break;
			case Node.COMMENT_NODE:
				if (settings.getIgnoreComments())
				{
					return;
				}
				type = 8;
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				if (settings.getIgnoreProcessingInstructions())
				{
					return;
				}
				type = 7;
				break;
			default:
				return;
		}
		Item item = new Item();
		item.type = type;
		item.node = n;
		item.depth = depth;
		item.empty = true;
		items.add(item);
		item.end = items.size();
	}

	private Item current()
	{
		load();
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	private Attr currentAttribute()
	{
		Item it = current();
		if (it == null || attributeIndex < 0 || it.type != 1)
		{
			return null;
		}
		return (Attr)it.node.getAttributes().item(attributeIndex);
	}

	// ---------------------------------------------------------------- moving

	/** Moves to the next node; false at the end. */
	public boolean read()
	{
		load();
		attributeIndex = -1;
		if (index < items.size())
		{
			index++;
		}
		return index < items.size();
	}

	public boolean isEof()
	{
		load();
		return index >= items.size();
	}

	/** Moves past the current element and all it holds (or to the next node for other nodes). */
	public void skip()
	{
		Item it = current();
		attributeIndex = -1;
		if (it != null && it.type == 1)
		{
			index = it.end;
		}
		else
		{
			read();
		}
	}

	/** Skips white space, comments and processing instructions; gives the node type reached. */
	public int moveToContent()
	{
		Item it = current();
		if (index < 0)
		{
			read();
			it = current();
		}
		while (it != null && (it.type == 13 || it.type == 14 || it.type == 8 || it.type == 7))
		{
			read();
			it = current();
		}
		return it == null ? 0 : it.type;
	}

	public boolean isStartElement()
	{
		return moveToContent() == 1;
	}

	public boolean isStartElement(String name)
	{
		return moveToContent() == 1 && getName().equals(name);
	}

	public boolean isStartElementNamed(String localName, String namespaceUri)
	{
		return moveToContent() == 1 && getLocalName().equals(localName) && getNamespaceUri().equals(namespaceUri);
	}

	// ---------------------------------------------------------------- the current node

	public int getNodeType()
	{
		if (currentAttribute() != null)
		{
			return 2;
		}
		Item it = current();
		return it == null ? 0 : it.type;
	}

	public int getDepth()
	{
		Item it = current();
		if (it == null)
		{
			return 0;
		}
		return attributeIndex >= 0 ? it.depth + 1 : it.depth;
	}

	public boolean isEmptyElement()
	{
		Item it = current();
		return it != null && it.type == 1 && it.empty && attributeIndex < 0;
	}

	private Node node()
	{
		Attr a = currentAttribute();
		if (a != null)
		{
			return a;
		}
		Item it = current();
		return it == null ? null : it.node;
	}

	public String getName()
	{
		Node n = node();
		if (n == null)
		{
			return "";
		}
		switch (n.getNodeType())
		{
			case Node.ELEMENT_NODE:
			case Node.ATTRIBUTE_NODE:
			case Node.PROCESSING_INSTRUCTION_NODE:
				return n.getNodeName();
			default:
				return "";
		}
	}

	public String getLocalName()
	{
		Node n = node();
		if (n == null)
		{
			return "";
		}
		if (n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
		}
		return getName();
	}

	public String getNamespaceUri()
	{
		Node n = node();
		return n == null || n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
	}

	public String getNamespaceURI()
	{
		return getNamespaceUri();
	}

	public String getPrefix()
	{
		Node n = node();
		return n == null || n.getPrefix() == null ? "" : n.getPrefix();
	}

	/** The text of a text, attribute, comment or processing instruction node; "" for elements. */
	public String getValue()
	{
		Node n = node();
		if (n == null || n.getNodeType() == Node.ELEMENT_NODE)
		{
			return "";
		}
		return n.getNodeValue() == null ? "" : n.getNodeValue();
	}

	// ---------------------------------------------------------------- attributes

	public int getAttributeCount()
	{
		Item it = current();
		return it == null || it.type != 1 ? 0 : it.node.getAttributes().getLength();
	}

	/** The value of the named attribute of the current element, or null. */
	public String getAttribute(String name)
	{
		Item it = current();
		if (it == null || it.type != 1)
		{
			return null;
		}
		Attr a = (Attr)it.node.getAttributes().getNamedItem(name);
		return a == null ? null : a.getValue();
	}

	public String getAttribute(String localName, String namespaceUri)
	{
		Item it = current();
		if (it == null || it.type != 1)
		{
			return null;
		}
		NamedNodeMap map = it.node.getAttributes();
		Attr a = (Attr)map.getNamedItemNS(namespaceUri == null || namespaceUri.length() == 0 ? null : namespaceUri, localName);
		if (a == null && (namespaceUri == null || namespaceUri.length() == 0))
		{
			a = (Attr)map.getNamedItem(localName);
		}
		return a == null ? null : a.getValue();
	}

	public String getAttributeInNamespace(String localName, String namespaceUri)
	{
		return getAttribute(localName, namespaceUri);
	}

	/** Moves to the named attribute of the current element; false (and no move) when there is none. */
	public boolean moveToAttribute(String name)
	{
		Item it = current();
		if (it == null || it.type != 1)
		{
			return false;
		}
		NamedNodeMap map = it.node.getAttributes();
		for (int i = 0; i < map.getLength(); i++)
		{
			if (map.item(i).getNodeName().equals(name))
			{
				attributeIndex = i;
				return true;
			}
		}
		return false;
	}

	public void moveToAttribute(int i)
	{
		if (i < 0 || i >= getAttributeCount())
		{
			throw new IndexOutOfBoundsException("i");
		}
		attributeIndex = i;
	}

	public boolean moveToElement()
	{
		boolean moved = attributeIndex >= 0;
		attributeIndex = -1;
		return moved;
	}

	// ---------------------------------------------------------------- content

	/**
	 * The text that follows: from an element, the text of its leading text children (the reader then stands
	 * on the first node after them); from a text node, it and the text nodes after it.
	 */
	public String readString()
	{
		moveToElement();
		Item it = current();
		if (it == null)
		{
			return "";
		}
		if (it.type == 1)
		{
			if (it.empty)
			{
				read();
				return "";
			}
			read();
		}
		StringBuilder sb = new StringBuilder();
		for (it = current(); it != null && (it.type == 3 || it.type == 4 || it.type == 13 || it.type == 14); it = current())
		{
			sb.append(it.node.getNodeValue());
			read();
		}
		return sb.toString();
	}

	/**
	 * The text content of the current element; the reader then stands after its end.
	 */
	public String readElementContentAsString()
	{
		moveToElement();
		moveToContent();
		Item it = current();
		if (it == null || it.type != 1)
		{
			throw new XmlException("The node is not an element.");
		}
		String text = it.node.getTextContent();
		index = it.end;
		return text;
	}

	public String readElementValue()
	{
		return readElementContentAsString();
	}

	/** The markup of the current node and all it holds; the reader then stands after it. */
	public String readOuterXml()
	{
		moveToElement();
		Item it = current();
		if (it == null)
		{
			return "";
		}
		String xml = XmlNode.serialize(it.node);
		if (it.type == 1)
		{
			index = it.end;
		}
		else
		{
			read();
		}
		return xml;
	}

	/** Same as readOuterXml(). */
	public String getText()
	{
		return readOuterXml();
	}

	// Used by writers that copy the current node.
	Node currentNode()
	{
		Item it = current();
		return it == null ? null : it.node;
	}

	public void close()
	{
		items = new ArrayList<Item>();
		index = 0;
	}

	public void dispose()
	{
		close();
	}
}
