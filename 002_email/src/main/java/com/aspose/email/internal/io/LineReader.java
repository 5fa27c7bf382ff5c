/*
 * Serves the characters of a fixed string through one cursor, position, that each reading method
 * moves on; once it reaches the end, read and peek give -1, readLine null and readToEnd an empty
 * string.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Reads the characters of a string (the .NET System.IO.StringReader).
 */
public class LineReader extends TextReader
{
	private String text;
	private int position;

	public LineReader(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		this.text = text;
	}

	@Override
	public int read()
	{
		return position < text.length() ? text.charAt(position++) : -1;
	}

	@Override
	public int peek()
	{
		return position < text.length() ? text.charAt(position) : -1;
	}

	@Override
	public int read(char[] buffer, int index, int count)
	{
		// Clamps count to what is left, so at the end nothing is copied and 0 is returned.
		int n = Math.min(count, text.length() - position);
		text.getChars(position, position + n, buffer, index);
		position += n;
		return n;
	}

	@Override
	public String readLine()
	{
		if (position >= text.length())
		{
			return null;
		}
		int start = position;
		while (position < text.length())
		{
			char c = text.charAt(position);
			// CR, LF and CRLF each end a line and are dropped: "a\r\nb" gives "a", then "b", then
			// null, and "a\n" gives only "a" because the cursor then sits at the end.
			if (c == '\r' || c == '\n')
			{
				String line = text.substring(start, position);
				position++;
				if (c == '\r' && position < text.length() && text.charAt(position) == '\n')
				{
					position++;
				}
				return line;
			}
			position++;
		}
		return text.substring(start);
	}

	@Override
	public String readToEnd()
	{
		String rest = text.substring(Math.min(position, text.length()));
		position = text.length();
		return rest;
	}

	@Override
	public void dispose()
	{
		// Moves the cursor to the end, so later reads behave as they do at the end of the text.
		position = text.length();
	}
}
