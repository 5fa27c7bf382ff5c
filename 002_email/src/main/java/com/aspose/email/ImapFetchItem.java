/*
 * Holds one fetched item: its name, count, offset, label, raw source text and the byte chunks
 * gathered for it. The copy constructor rejects a null source item and takes each value from it,
 * passing on the same chunk list reference instead of a copy. createTokenizer opens a
 * ResponseTokenizer over the source text, and toString shows the label.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;

class ImapFetchItem
{
	private volatile String label;
    private volatile int offset;
    private volatile TextEncoding codec = TextEncoding.getDefault();
	private volatile List<byte[]> chunks = new List<byte[]>();
	private volatile String name;
	private volatile int count;
	private volatile String source;

	ImapFetchItem() {}

	ImapFetchItem(ImapFetchItem other)
	{
		this(ArgumentGuard.requireNonNull(other, StringDecoder.decode(new byte[]{})).getName(),
				other.getCount(),
				other.getOffset(),
				other.getLabel(),
				other.getSource(),
				other.getChunks());
	}

	ImapFetchItem(String name, int count, int offset, String label, String source, List<byte[]> chunks)
	{
		this.name = name;
		this.count = count;
		this.offset = offset;
		this.label = label;
		this.source = source;
		this.chunks = chunks;
	}

	final String getLabel()
    {
		return label;
	}

	final String getSource()
    {
		return source;
	}

	final int getOffset()
	{
		return offset;
	}

	final String getName()
    {
		return name;
	}

	final int getCount()
    {
		return count;
	}

	public final List<byte[]> getChunks()
    {
		return chunks;
	}

	/**
	 * Each call builds a new tokenizer starting at position zero, so callers never share read
	 * positions.
	 */
	final ResponseTokenizer createTokenizer()
    {
		return new ResponseTokenizer(getSource());
	}
	
	@Override
	public String toString()
	{
		return getLabel();
	}
}
