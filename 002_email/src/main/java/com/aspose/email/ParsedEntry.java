/*
 * Reads one entry element from an XmlElementReader into a name, a value and an integer kind. parse
 * picks the setter from the child's position in DESCRIPTOR. It stops on the end element for
 * StringConstants.constant82, which leaves the reader past the entry for the caller's loop.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;

final class ParsedEntry
{
	private String name;
	private String value;
	private int kind;

	static ParsedEntry parse(XmlElementReader reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
		ParsedEntry result = new ParsedEntry();

		do
		{
			reader.advance();
			if (reader.getNodeType() == 1)
			{
				// A local name not in DESCRIPTOR gives an index outside 0 to 2, so that child is
				// skipped. Fields that are never read stay null or 0.
				switch (DESCRIPTOR.indexOf(reader.getLocalName()))
				{
					case 0:
						result.setName(reader.readTypedElement(String.class));
						break;
					case 1:
						result.setValue(reader.readTypedElement(String.class));
						break;
					case 2:
						result.setKind(reader.readTypedElement(Integer.class).intValue());
						break;
				}
			}
		}
		while (!reader.isEndElementOfType(10, StringConstants.constant82));

		return result;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	public final void setKind(int value)
	{
		this.kind = value;
	}

	private static final CaseMapper DESCRIPTOR = new CaseMapper(
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
}
