/*
 * Sends every write to the single abstract write(char): strings become char arrays, objects become
 * their toString, and formatted calls become a formatted string, while writeLine adds the current
 * newLine text. Here flush does nothing; dispose flushes and close disposes.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.IDisposable;

/**
 * Writes characters (the .NET System.IO.TextWriter). Formatted writes use composite formatting
 * (see {@link StringHelper#format}); lines end with CRLF.
 */
public abstract class TextWriter implements IDisposable
{
	private String newLine = "\r\n";

	public abstract void write(char value);

	public void write(char[] buffer, int index, int count)
	{
		for (int i = 0; i < count; i++)
		{
			write(buffer[index + i]);
		}
	}

	public void write(String value)
	{
		// A null string writes nothing, so writeLine with a null string writes only the line end.
		if (value != null)
		{
			char[] chars = value.toCharArray();
			write(chars, 0, chars.length);
		}
	}

	public void write(Object value)
	{
		if (value != null)
		{
			write(value.toString());
		}
	}

	public void write(String format, Object... args)
	{
		write(StringHelper.format(format, args));
	}

	public void writeLine()
	{
		write(newLine);
	}

	public void writeLine(String value)
	{
		write(value);
		write(newLine);
	}

	public void writeLine(String format, Object... args)
	{
		writeLine(StringHelper.format(format, args));
	}

	public String getNewLine()
	{
		return newLine;
	}

	public void setNewLine(String value)
	{
		// A null value restores the CRLF default, so newLine is never null.
		newLine = value == null ? "\r\n" : value;
	}

	public void flush()
	{
	}

	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		flush();
	}
}
