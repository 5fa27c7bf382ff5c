/*
 * Reads one byte buffer twice, once into a BinaryHeader2 and once through a FileHeaderReader. It
 * then pairs header fields into two dictionaries built once in the constructor and exposed through
 * getters. The forward map gets four key/value pairs and the reverse map gets two.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class HeaderMaps
{
	private final BinaryHeader2 header;

	private final Dictionary<Long, Long> forwardMap;

	private final Dictionary<Long, Long> reverseMap;

	public HeaderMaps(byte[] data)
	{
		this.header = new BinaryHeader2(data);
		FileHeaderReader reader = new FileHeaderReader(data);
		this.forwardMap = new Dictionary<Long, Long>();
		// Each pair joins two adjacent header fields, with the lower-numbered field as the key.
		this.forwardMap.addItem(reader.getHeaderField40(), reader.getHeaderField44());
		this.forwardMap.addItem(reader.getHeaderField48(), reader.getHeaderField52());
		this.forwardMap.addItem(reader.getHeaderField56(), reader.getHeaderField60());
		this.forwardMap.addItem(reader.getHeaderField64(), reader.getHeaderField68());

		this.reverseMap = new Dictionary<Long, Long>();
		// Here the higher-numbered field is the key and the lower-numbered one the value, the
		// opposite of the forward map's pairing.
		this.reverseMap.addItem(reader.getHeaderField108(), reader.getHeaderField104());
		this.reverseMap.addItem(reader.getHeaderField116(), reader.getHeaderField112());
	}

	final BinaryHeader2 getHeader()
	{
		return header;
	}

	public final Dictionary<Long, Long> getForwardMap()
	{
		return forwardMap;
	}

	public final Dictionary<Long, Long> getReverseMap()
	{
		return reverseMap;
	}
}
