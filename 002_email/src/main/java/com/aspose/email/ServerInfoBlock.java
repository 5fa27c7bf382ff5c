/*
 * Builds a server info record from an XML stream. The static read walks elements until the closing
 * element at the given depth, storing label, description and location and passing a details
 * element to readDetails. readDetails fills owner, category, flags, count, reference and source
 * and passes a properties element to readProperties. Element names are matched through keyMap, so
 * each case number is an index into that table. toSpec turns the record into a ServiceEntry that
 * carries only the category.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents server info block
 */
class ServerInfoBlock
{
	// This class is a container.
	private String label;
	private String description;
	private String location;
	private String owner;
	private String category;
	private String reference;

	private String source;
	private int flags;
	private int count;
	/**
	 * Name-to-value pairs from the properties element, keyed by an attribute of each child.
	 */
	private Dictionary<String, String> properties = new Dictionary<String, String>();

	/**
	 * Private, so instances come only from read.
	 */
	private ServerInfoBlock()
	{
	}

	static ServerInfoBlock read(XmlElementReader reader, int endDepth) {
		// A null reader fails at once, before any element is consumed.
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		ServerInfoBlock item = new ServerInfoBlock();
		// The loop advances before testing, so the node the reader starts on is never dispatched.
		do {
			reader.advance();
			// Only nodes of type 1 are dispatched; every other node is passed over.
			if (reader.getNodeType() == 1) {
				// Indexes 0 to 3 are handled here; names that map to the details indexes are
				// ignored at this level.
				switch (keyMap.indexOf(reader.getLocalName())) {
					case 0:
						item.setLabel(reader.readElementValue());
						break;
					case 1:
						item.setDescription(reader.readElementValue());
						break;
					case 2:
						item.setLocation(reader.readElementValue());
						break;
					case 3:
						item.readDetails(reader);
						break;
					default:
						break;
				}
			}
		} while (!reader.isEndElementOfType(endDepth, StringConstants.constant133));
		return item;
	}

	private void readDetails(XmlElementReader reader) {
		// Stops at a depth-0 end element, unlike read, which stops at the caller's depth.
		do {
			reader.advance();
			if (reader.getNodeType() == 1) {
				switch (keyMap.indexOf(reader.getLocalName())) {
					case 4:
						// An AsposeArgumentException while reading owner or reference is caught
						// and a fixed fallback string is stored instead, so one bad value does not
						// stop the parse.
						try {
							this.setOwner(reader.readElementValue());
						} catch (AsposeArgumentException e) {
							this.setOwner(StringDecoder.decode(new byte[]{}));
						}
						break;
					case 5:
						this.setCategory(reader.readElementValue());
						break;
					case 6:
						// Flags and count are read as typed Integer values and unboxed into int
						// fields.
						this.setFlags(reader.<Integer>readTypedElement(Integer.class));
						break;
					case 7:
						this.setCount(reader.<Integer>readTypedElement(Integer.class));
						break;
					case 8:
						try {
							this.setReference(reader.readElementValue());
						} catch (AsposeArgumentException e) {
							this.setReference(StringDecoder.decode(new byte[]{}));
						}
						break;
					case 9:
						this.setSource(reader.readElementValue());
						break;
					case 10:
						readProperties(reader);
						break;
					default:
						break;
				}
			}
		} while (!reader.isEndElementOfType(0, StringConstants.constant137));
	}

	private void readProperties(XmlElementReader reader) {
		// The end depth is parsed from the element prefix before the loop moves the reader.
		int depth = DataConverter.parseKind(reader.getPrefix());

		// An empty properties element has no end tag to wait for, so the loop is skipped.
		if (!reader.isEmptyElement()) {
			do {
				reader.advance();
				if (reader.isAtStartElement()) {
					// Empty children are skipped, so only entries with content reach the
					// dictionary.
					if (!reader.isEmptyElement()) {
						switch (keyMap.indexOf(reader.getLocalName())) {
							case 11:
								properties.addItem(reader.getAttribute(StringConstants.constant10),
										reader.readElementValue());
								break;
							default:
								break;
						}
					}
				}
			} while (!reader.isEndElementOfType(depth, StringConstants.constant7));
		}
	}
	
	/**
	 * @param value the Label to set
	 */
	final void setLabel(String value)
	{
		label = value;
	}

	/**
	 * @param value the Description to set
	 */
	final void setDescription(String value)
	{
		description = value;
	}

	/**
	 * @param value the Location to set
	 */
	final void setLocation(String value)
	{
		location = value;
	}

	/**
	 * @param value the Owner to set
	 */
	final void setOwner(String value)
	{
		owner = value;
	}

	/**
	 * @return the Category
	 */
	final String getCategory()
	{
		return category;
	}

	/**
	 * @param value the Category to set
	 */
	final void setCategory(String value)
	{
		category = value;
	}

	/**
	 * @param value the Reference to set
	 */
	final void setReference(String value)
	{
		reference = value;
	}

	/**
	 * @param value the Source to set
	 */
	final void setSource(String value)
	{
		source = value;
	}

	/**
	 * @param value the Flags to set
	 */
	final void setFlags(int value)
	{
		flags = value;
	}

	/**
	 * @param value the Count to set
	 */
	final void setCount(int value)
	{
		count = value;
	}	
	
	/**
	 * @return the service entry
	 */
	final ServiceEntry toSpec()
	{
		// Only the category is carried over; the first argument is 0 and the third null.
		ServiceEntry service = new ServiceEntry(0, getCategory(), null);
		return service;
	}

	private final static CaseMapper keyMap = new CaseMapper(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),        
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})        
		);
}
