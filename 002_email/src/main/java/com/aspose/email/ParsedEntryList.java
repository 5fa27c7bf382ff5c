/*
 * Collects ParsedEntry objects from a list element. parse advances the reader and hands each child
 * element named StringConstants.constant82 to ParsedEntry.parse, which consumes that child through
 * its end element. It stops at the end element for StringConstants.constant81, and other children
 * are passed over.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ParsedEntryList
{
	private List<ParsedEntry> entries;

	static ParsedEntryList parse(XmlElementReader reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
		ParsedEntryList result = new ParsedEntryList();

		ParsedEntry value = null;

		do
		{
			reader.advance();
			if (reader.getNodeType() == 1 && StringConstants.constant82.equals(reader.getLocalName()))
			{
				value = ParsedEntry.parse(reader);
				if (value != null)
				{
					result.getEntries().addItem(value);
				}
			}
		}
		while (!reader.isEndElementOfType(10, StringConstants.constant81));

		return result;
	}

	final List<ParsedEntry> getEntries()
	{
		return entries;
	}

	ParsedEntryList()
	{
		entries = new List<ParsedEntry>();
	}
}
