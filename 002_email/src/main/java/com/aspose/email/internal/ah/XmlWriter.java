/*
 * Writes XML text forward-only to a Stream or a TextWriter through one java.io.Writer. Each open
 * element sits on a stack together with the prefixes it declared and whether it holds child
 * elements or text. Its start tag stays open until content, a child or its end tag closes it, so
 * attributes can be added in the meantime. A start element or attribute whose namespace is not yet
 * bound to its prefix in scope gets an xmlns declaration. With formatting 1, a child element
 * starts on a new indented line unless its parent already holds text. Any write after close
 * throws.
 */
package com.aspose.email.internal.ah;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.HashMap;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/**
 * Writes XML text forward-only (the .NET XmlWriter / XmlTextWriter). Elements are closed in order; an
 * element with a namespace not yet in scope gets its xmlns declaration. Formatting 1 indents child elements
 * by two spaces; 0 writes no extra white space.
 */
public class XmlWriter implements IDisposable
{
	/**
	 * One open element: its qualified name, the prefix-to-URI bindings it declared, and the flags
	 * that decide indentation before its children and before its end tag.
	 */
	private static final class Element
	{
		final String name;
		final HashMap<String, String> namespaces = new HashMap<String, String>();
		boolean hasChildElements;
		boolean hasText;

		Element(String name)
		{
			this.name = name;
		}
	}

	private final Writer out;
	private final ArrayDeque<Element> stack = new ArrayDeque<Element>();
	/**
	 * True while the last start tag still lacks its closing '>'; attributes can only be written
	 * then.
	 */
	private boolean startTagOpen;
	private int formatting;
	private boolean closed;

	/** Writes UTF-8 (or the given encoding) to stream; the stream stays open. */
	public XmlWriter(Stream stream, TextEncoding encoding)
	{
		// A null encoding falls back to UTF-8. OutputStreamWriter buffers, so output reaches the
		// stream only on flush or close.
		out = new OutputStreamWriter(outputOf(stream), (encoding == null ? TextEncoding.getUtf8() : encoding).toCharset());
	}

	/** Writes to a text writer. */
	public XmlWriter(final TextWriter writer)
	{
		out = new Writer()
		{
			@Override
			public void write(char[] buffer, int offset, int count)
			{
				writer.write(buffer, offset, count);
			}

			@Override
			public void flush()
			{
				writer.flush();
			}

			@Override
			public void close()
			{
				// Only flushes, so closing this writer leaves the TextWriter open.
				writer.flush();
			}
		};
	}

	public static XmlWriter create(Stream stream)
	{
		return new XmlWriter(stream, TextEncoding.getUtf8());
	}

	/**
	 * Adapts the Stream to an OutputStream; close is not overridden and does nothing, so the
	 * Stream is never closed here.
	 */
	private static OutputStream outputOf(final Stream stream)
	{
		return new OutputStream()
		{
			@Override
			public void write(int b)
			{
				stream.writeByte((byte)b);
			}

			@Override
			public void write(byte[] b, int off, int len)
			{
				stream.write(b, off, len);
			}

			@Override
			public void flush()
			{
				stream.flush();
			}
		};
	}

	public void setFormatting(int value)
	{
		formatting = value;
	}

	// ---------------------------------------------------------------- output

	private void raw(String s)
	{
		// Every write checks closed, so any output after close throws InvalidOperationException. A
		// java.io.IOException from the writer is rethrown as the library's IOException.
		if (closed)
		{
			throw new InvalidOperationException("The Writer is closed.");
		}
		try
		{
			out.write(s);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * Escapes &, < and > everywhere. In attribute values it also turns the double quote, LF and CR
	 * into references, so a reader keeps them rather than normalizing line ends to spaces; e.g.
	 * a"b becomes a&quot;b.
	 */
	private static String escape(String s, boolean attribute)
	{
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"':
					sb.append(attribute ? "&quot;" : "\"");
					break;
				case '\n':
					sb.append(attribute ? "&#xA;" : "\n");
					break;
				case '\r':
					sb.append(attribute ? "&#xD;" : "\r");
					break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void closeStartTag()
	{
		if (startTagOpen)
		{
			raw(">");
			startTagOpen = false;
		}
	}

	/**
	 * Starts a new line indented two spaces per open element, but only when formatting is 1 and
	 * some element is open. E.g. a child started inside two open elements gets CR LF and four
	 * spaces, and since the end tag is written after the pop, it lines up with its start tag.
	 */
	private void indent()
	{
		if (formatting == 1 && !stack.isEmpty())
		{
			StringBuilder sb = new StringBuilder("\r\n");
			for (int i = 0; i < stack.size(); i++)
			{
				sb.append("  ");
			}
			raw(sb.toString());
		}
	}

	/**
	 * Searches the open elements from the innermost outward (ArrayDeque iterates from the push
	 * end) for the URI bound to prefix. An unbound empty prefix counts as the empty namespace; any
	 * other unbound prefix gives null.
	 */
	private String namespaceInScope(String prefix)
	{
		for (Element e : stack)
		{
			String ns = e.namespaces.get(prefix);
			if (ns != null)
			{
				return ns;
			}
		}
		return prefix.length() == 0 ? "" : null;
	}

	// ---------------------------------------------------------------- documents and elements

	public void writeStartDocument()
	{
		raw("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	}

	/** Closes every open element. */
	public void writeEndDocument()
	{
		// Each writeEndElement pops one element, so the loop ends with the stack empty.
		while (!stack.isEmpty())
		{
			writeEndElement();
		}
	}

	public void writeStartElement(String localName)
	{
		writeStartElement(null, localName, null);
	}

	public void writeStartElement(String localName, String namespaceUri)
	{
		writeStartElement(null, localName, namespaceUri);
	}

	public void startElement(String localName, String namespaceUri)
	{
		writeStartElement(null, localName, namespaceUri);
	}

	public void openElement(String localName)
	{
		writeStartElement(null, localName, null);
	}

	public void writeStartElement(String prefix, String localName, String namespaceUri)
	{
		// Any open parent start tag is closed first and the parent is marked as having child
		// elements. Indentation is skipped once the parent holds text, so mixed content gets no
		// added white space.
		closeStartTag();
		if (!stack.isEmpty())
		{
			stack.peek().hasChildElements = true;
			if (!stack.peek().hasText)
			{
				indent();
			}
		}
		String p = prefix == null ? "" : prefix;
		String name = p.length() == 0 ? localName : p + ":" + localName;
		Element e = new Element(name);
		// A declaration is written only for a non-null URI that differs from what the prefix has
		// in scope. E.g. a null URI never declares anything, and an empty URI with an empty prefix
		// and no binding counts as already in scope.
		boolean declare = namespaceUri != null && !namespaceUri.equals(namespaceInScope(p));
		raw("<" + name);
		if (declare)
		{
			raw(p.length() == 0 ? " xmlns=\"" : " xmlns:" + p + "=\"");
			raw(escape(namespaceUri, true) + "\"");
			// Recorded on the new element so its descendants see the binding; the binding leaves
			// scope when the element is popped.
			e.namespaces.put(p, namespaceUri);
		}
		stack.push(e);
		startTagOpen = true;
	}

	public void writeEndElement()
	{
		if (stack.isEmpty())
		{
			throw new InvalidOperationException("There was no XML start tag open.");
		}
		Element e = stack.pop();
		// No content was written, so the element ends as an empty tag " />" instead of a separate
		// end tag; any child or text would already have closed the start tag.
		if (startTagOpen)
		{
			raw(" />");
			startTagOpen = false;
			return;
		}
		// The end tag goes on its own indented line only when the element held child elements and
		// no text.
		if (e.hasChildElements && !e.hasText)
		{
			indent();
		}
		raw("</" + e.name + ">");
	}

	/** An element holding only text. */
	public void writeElement(String localName, String value)
	{
		writeStartElement(localName);
		writeString(value);
		writeEndElement();
	}

	public void writeElementString(String localName, String value)
	{
		writeElement(localName, value);
	}

	/** An element holding only text, in the given namespace (under its prefix if one is in scope). */
	public void writeElementString(String localName, String namespaceUri, String value)
	{
		// Reuses a prefix already bound in scope to namespaceUri. Otherwise it writes no prefix
		// and declares the URI as the default namespace when needed.
		writeStartElement(lookupPrefix(namespaceUri), localName, namespaceUri);
		writeString(value);
		writeEndElement();
	}

	/**
	 * Returns the innermost prefix still bound to namespaceUri. It asks namespaceInScope to make
	 * sure an inner element has not rebound that prefix to another URI. Returns null when there is
	 * none or namespaceUri is null.
	 */
	private String lookupPrefix(String namespaceUri)
	{
		if (namespaceUri != null)
		{
			for (Element e : stack)
			{
				for (java.util.Map.Entry<String, String> entry : e.namespaces.entrySet())
				{
					if (namespaceUri.equals(entry.getValue()) && namespaceUri.equals(namespaceInScope(entry.getKey())))
					{
						return entry.getKey();
					}
				}
			}
		}
		return null;
	}

	/**
	 * An attribute of the open start tag; the prefix "xmlns" declares the namespace prefix localName for value.
	 */
	public void writeAttributeString(String prefix, String localName, String namespaceUri, String value)
	{
		// An xmlns or xmlns:localName attribute is written as a declaration and recorded on the
		// current element, so later lookups see the binding; a null value is stored as the empty
		// string.
		if ("xmlns".equals(prefix) || (prefix == null || prefix.length() == 0) && "xmlns".equals(localName))
		{
			String declared = "xmlns".equals(prefix) ? localName : "";
			writeAttributeString(declared.length() == 0 ? "xmlns" : "xmlns:" + declared, value);
			stack.peek().namespaces.put(declared, value == null ? "" : value);
			return;
		}
		String p = prefix == null ? "" : prefix;
		// An unprefixed attribute in a namespace takes a prefix already bound to that URI; with
		// none found it is written unprefixed.
		if (p.length() == 0 && namespaceUri != null && namespaceUri.length() > 0)
		{
			String found = lookupPrefix(namespaceUri);
			p = found == null ? "" : found;
		}
		writeAttributeString(p.length() == 0 ? localName : p + ":" + localName, value);
		// A prefix not yet bound to namespaceUri is declared right after the attribute, on the
		// same start tag.
		if (p.length() > 0 && namespaceUri != null && !namespaceUri.equals(namespaceInScope(p)))
		{
			writeAttributeString("xmlns:" + p, namespaceUri);
			stack.peek().namespaces.put(p, namespaceUri);
		}
	}

	public void writeAttributeString(String name, String value)
	{
		// Attributes can only be written while a start tag is still open.
		if (!startTagOpen)
		{
			throw new InvalidOperationException("Token StartAttribute in state Content would result in an invalid XML document.");
		}
		raw(" " + name + "=\"" + escape(value == null ? "" : value, true) + "\"");
	}

	public void writeString(String text)
	{
		// Null or empty text writes nothing: it neither closes the start tag nor marks the element
		// as holding text, so an element given only empty text still ends as an empty tag.
		if (text == null || text.length() == 0)
		{
			return;
		}
		closeStartTag();
		if (!stack.isEmpty())
		{
			stack.peek().hasText = true;
		}
		raw(escape(text, false));
	}

	/** Writes text as it is, without escaping. */
	public void writeRaw(String text)
	{
		// Unlike writeString, even empty text closes the start tag and marks the element as
		// holding text.
		closeStartTag();
		if (!stack.isEmpty())
		{
			stack.peek().hasText = true;
		}
		raw(text);
	}

	/**
	 * Copies the reader's current node and all it holds, then moves the reader past it.
	 */
	public void writeNode(XmlStreamReader reader, boolean defaultAttributes)
	{
		if (reader.isEof())
		{
			return;
		}
		// A reader that has not started yet (node type 0) is moved once to its first node.
		if (reader.getNodeType() == 0)
		{
			reader.read();
			if (reader.isEof())
			{
				return;
			}
		}
		// Node type numbers: 1 element, 3 text, 4 CDATA, 7 processing instruction, 8 comment, 13
		// whitespace, 14 significant whitespace, 15 end element; other types are passed over
		// without output.
		switch (reader.getNodeType())
		{
			case 1:
			{
				writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri());
				int count = reader.getAttributeCount();
				for (int i = 0; i < count; i++)
				{
					reader.moveToAttribute(i);
					// Attributes whose names begin with "xmlns" are not copied; writeStartElement
					// declares the element's own namespace.
					if (!reader.getName().startsWith("xmlns"))
					{
						writeAttributeString(reader.getName(), reader.getValue());
					}
				}
				reader.moveToElement();
				boolean empty = reader.isEmptyElement();
				// The element's depth identifies its matching end node. Children are copied
				// recursively until an end element (15) at that same depth, which is then read
				// past; an empty element has no end node to skip.
				int depth = reader.getDepth();
				reader.read();
				if (!empty)
				{
					while (!reader.isEof() && !(reader.getNodeType() == 15 && reader.getDepth() == depth))
					{
						writeNode(reader, defaultAttributes);
					}
					reader.read();
				}
				writeEndElement();
				return;
			}
			case 3:
			case 13:
			case 14:
				writeString(reader.getValue());
				break;
			case 4:
				writeRaw("<![CDATA[" + reader.getValue() + "]]>");
				break;
			case 8:
				writeRaw("<!--" + reader.getValue() + "-->");
				break;
			case 7:
				writeRaw("<?" + reader.getName() + " " + reader.getValue() + "?>");
				break;
			default:
				break;
		}
		// Every non-element case, whether copied or not, moves the reader on by one node.
		reader.read();
	}

	public void flush()
	{
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/** Closes open elements and flushes; the underlying stream or writer stays open. */
	public void close()
	{
		if (!closed)
		{
			// Closes an open start tag, ends every element and flushes before setting closed,
			// because raw refuses writes after that; a second close does nothing.
			closeStartTag();
			writeEndDocument();
			flush();
			closed = true;
		}
	}

	public void dispose()
	{
		close();
	}
}
