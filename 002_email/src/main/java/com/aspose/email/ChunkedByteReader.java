package com.aspose.email;

/**
 * Reads a header value byte by byte for the date parser (RFC 5322 section 3.3): separators (white space,
 * commas, comments) are skipped, and runs of letters are read as one token.
 */
class ChunkedByteReader
{
	private final byte[] data;
	private final int start;
	private final int end;
	private int position;

	ChunkedByteReader(ByteSegment source)
	{
		this.data = source.getBuffer();
		this.start = source.getOffset();
		this.end = source.getOffset() + source.getLength();
		this.position = this.start;
	}

	/**
	 * Reads the next byte.
	 *
	 * @return The byte, or 0 at the end of the value.
	 */
	final byte readByte()
	{
		if (position >= end)
		{
			position = end + 1;
			return 0;
		}

		return data[position++];
	}

	/**
	 * Steps back over the byte read last.
	 */
	final void unreadByte()
	{
		if (position > start)
		{
			position--;
		}
	}

	/**
	 * Skips white space, commas, comments ("(...)", which may nest) and the bytes of the given set.
	 *
	 * @param keepComments true to stop at a comment instead of skipping it.
	 * @param extraSeparators More bytes to skip; may be empty.
	 */
	final void skipSeparators(boolean keepComments, ByteSegment extraSeparators)
	{
		while (position < end)
		{
			byte c = data[position];
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == ',' || isIn(c, extraSeparators))
			{
				position++;
			}
			else if (c == '(' && !keepComments)
			{
				int depth = 0;
				while (position < end)
				{
					byte d = data[position++];
					if (d == '\\')
					{
						position++;
					}
					else if (d == '(')
					{
						depth++;
					}
					else if (d == ')' && --depth == 0)
					{
						break;
					}
				}
				position = Math.min(position, end);
			}
			else
			{
				break;
			}
		}
	}

	/**
	 * Reads a run of letters (a month, weekday or zone name; "A.M." counts as one run).
	 */
	final ByteSegment readChunkBytes()
	{
		int from = Math.min(position, end);
		while (position < end && (AsciiChars.isLetter(data[position]) || data[position] == '.'))
		{
			position++;
		}

		return new ByteSegment(data, from, Math.min(position, end) - from);
	}

	private static boolean isIn(byte c, ByteSegment set)
	{
		if (set == null)
		{
			return false;
		}

		for (int i = 0; i < set.getLength(); i++)
		{
			if (set.byteAt(i) == c)
			{
				return true;
			}
		}

		return false;
	}
}
