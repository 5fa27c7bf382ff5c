package com.aspose.email.internal.io;

import com.aspose.email.system.IDisposable;

/**
 * Reads characters (the .NET System.IO.TextReader). read() gives -1 at the end; readLine() gives null there.
 */
public abstract class TextReader implements IDisposable
{
	/** The next character, or -1 at the end. */
	public abstract int read();

	/** The next character without taking it, or -1 at the end. */
	public abstract int peek();

	/** Reads up to count characters into buffer at index; gives how many were read (0 at the end). */
	public int read(char[] buffer, int index, int count)
	{
		int n = 0;
		while (n < count)
		{
			int c = read();
			if (c < 0)
			{
				break;
			}
			buffer[index + n++] = (char)c;
		}
		return n;
	}

	/** The next line without its CR, LF or CRLF end, or null at the end. */
	public String readLine()
	{
		int c = read();
		if (c < 0)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		while (c >= 0 && c != '\r' && c != '\n')
		{
			sb.append((char)c);
			c = read();
		}
		if (c == '\r' && peek() == '\n')
		{
			read();
		}
		return sb.toString();
	}

	public String readToEnd()
	{
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = read()) >= 0)
		{
			sb.append((char)c);
		}
		return sb.toString();
	}

	public void close()
	{
		dispose();
	}

	public void dispose()
	{
	}
}
