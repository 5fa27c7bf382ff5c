/*
 * Holds the options for an XmlStreamReader, with defaults that read everything, check characters
 * and use conformance level 2. The reader keeps the instance it is given, or a fresh one when
 * given null, and consults it while it parses and flattens the input.
 */
package com.aspose.email.internal.xml;

/**
 * How an {@link XmlStreamReader} reads (the .NET XmlReaderSettings). The conformance level is 0 auto,
 * 1 fragment, 2 document.
 */
public class XmlReaderSettings
{
	/**
	 * Read only in the XmlStreamReader constructor, where true sets whitespace handling to 2.
	 * Changing it after the reader exists has no effect on that reader.
	 */
	private boolean ignoreWhitespace;
	/**
	 * Applied twice when the input is parsed: the DOM builder is told to drop comments, and
	 * comment nodes are also skipped when nodes are flattened.
	 */
	private boolean ignoreComments;
	private boolean ignoreProcessingInstructions;
	private boolean checkCharacters = true;
	private int conformanceLevel = 2;
	private XmlResolver xmlResolver;

	public boolean getIgnoreWhitespace() { return ignoreWhitespace; }
	public void setIgnoreWhitespace(boolean value) { ignoreWhitespace = value; }
	public boolean getIgnoreComments() { return ignoreComments; }
	public void setIgnoreComments(boolean value) { ignoreComments = value; }
	public boolean getIgnoreProcessingInstructions() { return ignoreProcessingInstructions; }
	public void setIgnoreProcessingInstructions(boolean value) { ignoreProcessingInstructions = value; }
	public boolean getCheckCharacters() { return checkCharacters; }
	public void setCheckCharacters(boolean value) { checkCharacters = value; }
	public int getConformanceLevel() { return conformanceLevel; }
	public void setConformanceLevel(int value) { conformanceLevel = value; }
	public XmlResolver getXmlResolver() { return xmlResolver; }
	public void setXmlResolver(XmlResolver value) { xmlResolver = value; }
}
