package com.aspose.email;

/**
 * Keeps a copy of the text that a {@link PieceTable} takes in, so that its length and content are known.
 */
class TextTracker
{
	private final StringBuilder text = new StringBuilder();

	TextTracker()
	{
	}

	final void append(char ch)
	{
		text.append(ch);
	}

	final void append(char[] chars, int offset, int count)
	{
		text.append(chars, offset, count);
	}

	/**
	 * Gets the number of characters taken in.
	 */
	final int length()
	{
		return text.length();
	}

	final void reset()
	{
		text.setLength(0);
	}

	@Override
	public String toString()
	{
		return text.toString();
	}
}
