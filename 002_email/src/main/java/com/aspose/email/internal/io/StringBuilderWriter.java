/*
 * Appends every write straight into one TextBuffer, which getBuffer hands to the caller and
 * toString reads back, so written text shows through the buffer at once.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextBuffer;

/**
 * Writes characters into a {@link TextBuffer} (the .NET System.IO.StringWriter).
 */
public class StringBuilderWriter extends TextWriter
{
	private final TextBuffer buffer;

	public StringBuilderWriter()
	{
		this(new TextBuffer());
	}

	public StringBuilderWriter(TextBuffer buffer)
	{
		this.buffer = buffer;
	}

	public TextBuffer getBuffer()
	{
		return buffer;
	}

	@Override
	public void write(char value)
	{
		buffer.append(value);
	}

	@Override
	public void write(String value)
	{
		buffer.append(value);
	}

	@Override
	public void write(char[] chars, int index, int count)
	{
		// Overrides the base loop so that a character range goes in with one append instead of one
		// write(char) per character.
		buffer.append(chars, index, count);
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}
}
