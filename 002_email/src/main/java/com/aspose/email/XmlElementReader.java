/*
 * Forward-only element reader over an XmlStreamReader. The constructor builds an inner reader with
 * normalization and no resolver, then wraps it in a second reader that skips whitespace, comments
 * and processing instructions. Every move goes through advance, which throws when the document
 * ends. The expect methods advance before checking, while the is methods and reads of the current
 * node do not move the reader. DataConverter maps node kinds to prefixes and namespace URIs and
 * parses typed values.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.xml.XmlReaderSettings;
import com.aspose.email.internal.xml.XmlResolver;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.system.io.Stream;

class XmlElementReader
{
    //region XmlElementReader Internal API
    private final XmlStreamReader reader;
    /**
     * Set by advance to the node type the reader was on before its latest read.
     */
    private int depth;

    public XmlElementReader(Stream s)
    {
        depth = 0;
        ArgumentGuard.requireNonNull(s, StringDecoder.decode(new byte[] {}));

        // Create reader
        reader = createReader(s);
    }

    protected XmlStreamReader createReader(Stream s)
    {
        XmlReaderSettings settings = new XmlReaderSettings();
        settings.setConformanceLevel(0);
        settings.setIgnoreWhitespace(true);
        settings.setIgnoreComments(true);
        settings.setIgnoreProcessingInstructions(true);

        // No resolver, so external resources are never loaded
        settings.setXmlResolver((XmlResolver)null);

        XmlStreamReader xmlReader = createXmlReader(s);
        // Namespace processing is switched off on the inner reader before it is wrapped.
        xmlReader.setNamespaces(false);

        return XmlStreamReader.create(xmlReader, settings);
    }

    static XmlStreamReader createXmlReader(Stream s)
    {
        XmlStreamReader xmlReader = new XmlStreamReader(s);

        xmlReader.setNormalization(true);
        xmlReader.setXmlResolver((XmlResolver)null);

        return xmlReader;
    }

    private static String qualifyName(String ns, String name)
    {
        // Example: ns "s" and name "Body" give "s:Body"; a null or empty ns leaves name unchanged.
        return StringHelper.isNullOrEmpty(ns) ? name : StringHelper.concat(new String[] { ns, ":", name });
    }

    private void expectElement(int node, String name, int nodeType)
    {
        // Kind 0 falls back to a check against the empty prefix; other kinds match on local name
        // and the namespace URI for the kind, while the error text shows getTypeName as the
        // prefix.
        if (node == 0)
        {
            checkStartElement(StringHelper.EMPTY, name, nodeType);
        }
        else
        {
            expectNodeType(nodeType);
            if (!(StringHelper.areEqual(getLocalName(), name) && StringHelper.areEqual(getNamespaceUri(), DataConverter.getLocalName(node))))
            {
                throw new AutodiscoverException(StringHelper.format(
                        "An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] {
                            DataConverter.getTypeName(node), name, com.aspose.email.internal.types.TypeConverter.box(nodeType), reader.getName(), com.aspose.email.internal.types.TypeConverter.box(getNodeType())  }));
            }
        }
    }

    private void checkStartElement(String ns, String name, int nodeType)
    {
        // Moves to the next node first, so callers must stand just before the expected element.
        expectNodeType(nodeType);
        if (!StringHelper.areEqual(getLocalName(), name) || !StringHelper.areEqual(getPrefix(), ns))
        {
            throw new AutodiscoverException(StringHelper.format(
                    "An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] {
                        ns, name, com.aspose.email.internal.types.TypeConverter.box(nodeType), reader.getName(), com.aspose.email.internal.types.TypeConverter.box(getNodeType())  }));
        }
    }
    //endregion

    //region XmlElementReader Public API
    public final void advance()
    {
        depth = reader.getNodeType();

        // Running out of nodes here is an error, not a silent stop.
        if (reader.read() == false)
            throw new AutodiscoverException("The XML document ended unexpectedly.");

    }

    public final void expectNodeType(int nodeType)
    {
        advance();

        if (getNodeType() != nodeType)
            throw new AutodiscoverException(StringHelper.format("The expected XML node type was {0}, but the actual type is {1}.", new Object[] {
                        com.aspose.email.internal.types.TypeConverter.box(nodeType), com.aspose.email.internal.types.TypeConverter.box(getNodeType())  }));

    }

    public final String getAttributeValue(int ns, String name)
    {
        // Kind 0 reads an unqualified attribute; other kinds look the name up under the namespace
        // URI mapped by DataConverter.getLocalName.
        if (ns == 0)
            return this.getAttribute(name);

        return reader.getAttributeInNamespace(name, DataConverter.getLocalName(ns));
    }

    public final String getAttribute(String name)
    {
        ArgumentGuard.requireNonNull(name, StringDecoder.decode(new byte[] {}));

        return reader.getAttribute(name);
    }

    public final String readElementContent(String ns, String name)
    {
        // Make sure we are at our element
        if (!isStartElement(ns, name))
        {
            // Advances one node and requires it there, but only when the current node is not
            // already the element.
            expectStartElement(ns, name);
        }

        // Read the element
        String elementContent = null;

        // An empty element yields null rather than an empty string.
        if (!isEmptyElement())
        {
            elementContent = readValueText();
        }

        return elementContent;
    }

    public final String readElementValue()
    {
        // The current node must already be a start element; its own prefix and local name are
        // passed on.
        expectStart();

        return readElementContent(getPrefix(), getLocalName());
    }

    public final <T> T readTypedElement(Class<T>type)
    {
        this.expectStart();
        Object rslt = null;

        // An empty element returns null whatever type is requested.
        if (!isEmptyElement())
        {
            rslt = readTypedValue(type);
        }

        return (T)rslt;
    }

    public final String readValueText()
    {
        return reader.readString();
    }

    public final <T> T readTypedValue(Class<T>type)
    {
        return DataConverter.parseValue(readValueText(), type);
    }

    public final void expectStartElement(String ns, String name)
    {
        // Node type 1 is the code isAtStartElement tests.
        checkStartElement(ns, name, 1);
    }

    public final void expectElementOf(int nodeKind, String name)
    {
        expectElement(nodeKind, name, 1);
    }

    public final void expectEndElementOf(int nodeKind, String name)
    {
        // Type 15 is the code isEndElement and isEndElementOfType test.
        expectElement(nodeKind, name, 15);
    }

    public final boolean isStartElement(String ns, String name)
    {
        name = qualifyName(ns, name);
        // Compares the full name from getName with the prefix:name form, so the same local name
        // under another prefix does not match.
        return getNodeType() == 1 && StringHelper.areEqual(reader.getName(), name);
    }

    public final boolean isElementOfType(int nodeKind, String name)
    {
        // Does not move the reader; a match on either prefix or namespace URI is enough.
        return StringHelper.areEqual(getLocalName(), name) && isAtStartElement() && 
                (StringHelper.areEqual(getPrefix(), DataConverter.getTypeName(nodeKind)) || 
                        StringHelper.areEqual(getNamespaceUri(), DataConverter.getLocalName(nodeKind)));
    }

    public final boolean isAtStartElement()
    {
        return getNodeType() == 1;
    }

    public final boolean isEndElement(String ns, String name)
    {
        name = qualifyName(ns, name);
        return getNodeType() == 15 && StringHelper.areEqual(reader.getName(), name);
    }

    public final boolean isEndElementOfType(int nodeKind, String name)
    {
        return StringHelper.areEqual(getLocalName(), name) && getNodeType() == 15 && 
                (StringHelper.areEqual(getPrefix(), DataConverter.getTypeName(nodeKind)) || 
                        StringHelper.areEqual(getNamespaceUri(), DataConverter.getLocalName(nodeKind)));
    }

    public final void skipToEndElement(String ns, String name)
    {
        if (isEndElement(ns, name))
            return;

        // Position the reader before processing further
        if (!isStartElement(ns, name))
        {
            // May advance one node to reach the start element, and throws if that node is not it.
            expectStartElement(ns, name);
        }

        // A self-closing element has no end node, so the reader stays on its start.
        if (isEmptyElement())
            return;

        // Advances until the next end element with the same qualified name; advance throws if the
        // document ends first.
        do
        {
            advance();
        }
        while (!isEndElement(ns, name));
    }

    public final void skipElement()
    {
        skipToEndElement(getPrefix(), 
                getLocalName());
    }

    public final void expectStart()
    {
        if (getNodeType() != 1)
            throw new AutodiscoverException(StringHelper.format(
                    "The start element was expected, but node '{0}' of type {1} was found.", new Object[] {
                        reader.getName(), com.aspose.email.internal.types.TypeConverter.box(getNodeType())  }));

    }

    public final String getElementName()
    {
        if (!isAtStartElement())
            throw new AutodiscoverException("The current position is not the start of an element.");

        // Returns the element's outer XML from readOuterXml, not just its name.
        return reader.readOuterXml();
    }

    public final boolean isEmptyElement()
    {
        return reader.isEmptyElement();
    }

    public final String getLocalName()
    {
        return reader.getLocalName();
    }
    public final String getPrefix()
    {
        return reader.getPrefix();
    }
    public final String getNamespaceUri()
    {
        return reader.getNamespaceUri();
    }

    public final int getNodeType()
    {
        return reader.getNodeType();
    }
}
