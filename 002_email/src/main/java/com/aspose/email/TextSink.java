package com.aspose.email;

/**
 * Receives text written by the HTML and CSS writers. An implementation writes character ranges; the other
 * members write through it unless the implementation writes them itself.
 */
interface TextSink
{
	/**
	 * Writes a range of characters.
	 */
	void writeChars(char[] chars, int start, int length);

	/**
	 * Writes a string.
	 */
	default void writeText(String text)
	{
		writeChars(text.toCharArray(), 0, text.length());
	}

	/**
	 * Writes a string.
	 */
	default void writeString(String text)
	{
		writeText(text);
	}

	/**
	 * Writes one Unicode code point.
	 */
	default void writeCodePoint(int codePoint)
	{
		writeText(new String(Character.toChars(codePoint)));
	}

	/**
	 * Writes one character, given as its code.
	 */
	default void writeChar(int ch)
	{
		writeCodePoint(ch);
	}

	/**
	 * Writes one character, given as its code.
	 */
	default void writeByte(int ch)
	{
		writeCodePoint(ch);
	}
}
