package com.aspose.email.internal.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.Stream;

/**
 * An XML document in memory (the .NET XmlDocument). Document type declarations and external entities are
 * not resolved.
 */
public class XmlDocument extends XmlNode
{
	private final Document document;
	private Object settings;

	public XmlDocument()
	{
		super(newDocument());
		document = (Document)node;
	}

	private static DocumentBuilder builder()
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setExpandEntityReferences(false);
			return f.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			throw new XmlException(e.getMessage());
		}
	}

	private static Document newDocument()
	{
		return builder().newDocument();
	}

	// Parses source and puts its content in place of this document's content.
	private void parse(InputSource source)
	{
		Document parsed;
		try
		{
			parsed = builder().parse(source);
		}
		catch (SAXException e)
		{
			throw new XmlException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
		while (document.getFirstChild() != null)
		{
			document.removeChild(document.getFirstChild());
		}
		for (org.w3c.dom.Node c = parsed.getFirstChild(); c != null; c = c.getNextSibling())
		{
			document.appendChild(document.importNode(c, true));
		}
	}

	/** Reads the document from the rest of stream. */
	public void load(Stream stream)
	{
		InputStream in = Stream.toJava(stream, true);
		parse(new InputSource(in));
	}

	/** Reads the document from XML text (text starting with '<') or else from the file at that path. */
	public void load(String xmlOrPath)
	{
		String t = xmlOrPath.trim();
		if (t.startsWith("<"))
		{
			loadXml(xmlOrPath);
			return;
		}
		parse(new InputSource(new File(xmlOrPath).toURI().toString()));
	}

	public void loadXml(String xml)
	{
		parse(new InputSource(new StringReader(xml)));
	}

	public void load(byte[] data)
	{
		parse(new InputSource(new ByteArrayInputStream(data)));
	}

	public XmlNode getDocumentElement()
	{
		return wrap(document.getDocumentElement());
	}

	public XmlNode getElement()
	{
		return getDocumentElement();
	}

	/** The name table of the document (names are not pooled, so it is the document itself). */
	public Object getNameTable()
	{
		return document;
	}

	/** The elements with the given name anywhere in the document. */
	public NodeList getEntries(String name)
	{
		return new NodeList(document.getElementsByTagName(name), true);
	}

	/** A new attribute that belongs to this document. */
	public XmlAttributeNode createProperty(String name)
	{
		return new XmlAttributeNode(document.createAttribute(name));
	}

	/** Creates an element with the given name (not yet in the tree). */
	public XmlNode createFilter(String name)
	{
		return new XmlNode(document.createElement(name));
	}

	/** Appends the element as the document element and returns it. */
	public XmlNode wrapFilter(XmlNode element)
	{
		return addChild(element);
	}

	/** The first node the XPath expression selects, or null. */
	public XmlNode parseFilter(String xpath)
	{
		return selectSingleNode(xpath);
	}

	/** Sets the XML declaration values written when the document is saved. */
	public void initialize(String version, String encoding, String standalone)
	{
		document.setXmlVersion(version == null || version.length() == 0 ? "1.0" : version);
		document.setXmlStandalone("yes".equals(standalone));
	}

	/** The resolver for external resources; none is used, so only null is meaningful. */
	public void setSettings(Object resolver)
	{
		settings = resolver;
	}

	public Object getSettings()
	{
		return settings;
	}

	@Override
	public String getOuterXml()
	{
		return getInnerXml();
	}
}
