/*
 * Adapts a StAX XMLStreamWriter over an output stream to a writer-style API, and each method
 * rethrows any exception from the underlying writer as IllegalStateException with the same message
 * and cause. Attributes with the "xmlns" prefix are recorded as namespace-to-prefix pairs, which
 * the three-argument writeElementString later uses to write a prefixed name. Callers must follow
 * StAX order: start the document, balance start and end elements, end the document, then flush or
 * close.
 */
package com.aspose.email;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

public class XMLStreamWriterWrapper {

  private XMLStreamWriter writer;
  
  public XMLStreamWriterWrapper(OutputStream os) {
    try {
      writer = XMLOutputFactory.newInstance().createXMLStreamWriter(os);
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeStartDocument() {
    try {
      writer.writeStartDocument();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeStartElement(String prefix, String localName, String namespaceUri) {
    try {
      writer.writeStartElement(prefix, localName, namespaceUri);
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  // Namespace URI -> prefix, collected from xmlns attributes
  Map<String, String> prefixes = new HashMap<String, String>();
  
  public void writeAttributeString(String prefix, String localName, String namespaceUri, String value) {
    try {
      // For an xmlns attribute the value is the URI and localName is the declared prefix, so
      // xmlns:t="urn:x" maps "urn:x" to "t"; a null prefix fails here and surfaces wrapped.
      if (prefix.equals("xmlns"))
        prefixes.put(value, localName);
      // Without a URI the joined "prefix:localName" is written as a plain attribute name.
      if (namespaceUri == null)
        writer.writeAttribute(prefix + ":" + localName, value);
      else
        writer.writeAttribute(prefix, namespaceUri, localName, value);
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeStartElement(String localName, String namespaceUri) {
    try {
      // StAX takes the URI first, so the arguments are swapped here.
      writer.writeStartElement(namespaceUri, localName);
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeElementString(String localName, String value) {
    try {
      writer.writeStartElement(localName);
      writer.writeCharacters(value);
      writer.writeEndElement();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeElementString(String localName, String namespaceUri, String value) {
    try {
      // A URI declared through writeAttributeString is written as the literal name
      // "prefix:localName", e.g. "t:Item", reusing that declaration; otherwise StAX resolves the
      // URI itself.
      if (prefixes.containsKey(namespaceUri)) {
        String prefix = prefixes.get(namespaceUri);
        writer.writeStartElement(prefix + ":" + localName);
      } else
        writer.writeStartElement(namespaceUri, localName);
      writer.writeCharacters(value);
      writer.writeEndElement();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeEndElement() {
    try {
      writer.writeEndElement();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeStartElement(String localName) {
    try {
      writer.writeStartElement(localName);
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void writeEndDocument() {
    try {
      writer.writeEndDocument();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void flush() {
    try {
      writer.flush();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void close() {
    try {
      writer.close();
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

}
