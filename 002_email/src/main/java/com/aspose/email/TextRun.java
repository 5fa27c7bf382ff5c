package com.aspose.email;

/**
 * A run of the text that a {@link TextDecoder} reads: a range of source bytes (type 0x7000), one character
 * given by its code (type 0x8000), or padding written as spaces (type 0xA000).
 */
class TextRun
{
	static final int TEXT = 0x7000;
	static final int CHARACTER = 0x8000;
	static final int PADDING = 0xA000;

	private final int type;
	private final short length;
	private final int value;

	TextRun(int type, int length, int value)
	{
		this.type = type;
		this.length = (short) length;
		this.value = value;
	}

	/**
	 * Gets the kind of the run.
	 */
	final int getType()
	{
		return type;
	}

	/**
	 * Gets the number of source bytes or padding characters of the run.
	 */
	final short getLength()
	{
		return length;
	}

	/**
	 * Gets the character code of a character run.
	 */
	final int getValue()
	{
		return value;
	}

	final boolean isText()
	{
		return type == TEXT;
	}

	final boolean isPad()
	{
		return type == PADDING;
	}

	/**
	 * Gets whether the run gives white space: padding, or a space or tab character.
	 */
	final boolean isSpace()
	{
		return type == PADDING || (type == CHARACTER && (value == ' ' || value == '\t'));
	}
}
