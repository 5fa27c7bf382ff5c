/*
 * Wraps a StringBuilder and offers the .NET StringBuilder operations, often under several names:
 * aliases such as appendString, appendSegment, delete and get_Item only forward to one underlying
 * method. Most append and edit methods return this so calls chain. The single-argument appends
 * skip null, and insert writes null as empty text. Ranges given .NET style as a start and a length
 * are turned into Java's start and exclusive end before reaching the StringBuilder.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * A mutable character sequence (the .NET System.Text.StringBuilder) held in a {@link StringBuilder}.
 */
public class TextBuffer implements CharSequence
{
	private final StringBuilder sb;

	public TextBuffer()
	{
		sb = new StringBuilder();
	}

	public TextBuffer(int capacity)
	{
		sb = new StringBuilder(capacity);
	}

	public TextBuffer(String value)
	{
		// A null value gives an empty buffer instead of the text "null".
		sb = new StringBuilder(value == null ? "" : value);
	}

	public TextBuffer(String value, int capacity)
	{
		// The capacity is raised to the value's length so the initial text fits without the
		// builder growing.
		sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
		if (value != null)
		{
			sb.append(value);
		}
	}

	public TextBuffer(String value, int startIndex, int length, int capacity)
	{
		sb = new StringBuilder(Math.max(capacity, length));
		// StringBuilder takes an exclusive end index, so the .NET length becomes startIndex +
		// length; ("hello", 1, 3, 0) holds "ell".
		sb.append(value, startIndex, startIndex + length);
	}

	// ---------------------------------------------------------------- append

	public TextBuffer append(String value)
	{
		if (value != null)
		{
			sb.append(value);
		}
		return this;
	}

	public TextBuffer append(Object value)
	{
		if (value != null)
		{
			sb.append(value);
		}
		return this;
	}

	public TextBuffer append(char value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer append(int value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer append(long value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer append(double value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer append(boolean value)
	{
		// Writes "True" or "False" as .NET does, not Java's lowercase "true"/"false".
		sb.append(value ? "True" : "False");
		return this;
	}

	public TextBuffer append(char[] value)
	{
		if (value != null)
		{
			sb.append(value);
		}
		return this;
	}

	public TextBuffer append(char[] value, int startIndex, int count)
	{
		// StringBuilder's char[] overload already takes an offset and a length, the same order as
		// .NET, so no index conversion is needed here.
		sb.append(value, startIndex, count);
		return this;
	}

	/**
	 * Appends count copies of value.
	 */
	public TextBuffer append(char value, int repeatCount)
	{
		// A zero or negative repeatCount appends nothing.
		for (int i = 0; i < repeatCount; i++)
		{
			sb.append(value);
		}
		return this;
	}

	/**
	 * Appends count characters of value from startIndex.
	 */
	public TextBuffer append(String value, int startIndex, int count)
	{
		if (value != null)
		{
			// The count becomes an exclusive end index: ("abcdef", 2, 3) appends "cde".
			sb.append(value, startIndex, startIndex + count);
		}
		return this;
	}

	public TextBuffer append(TextBuffer value)
	{
		if (value != null)
		{
			// Copies the other buffer's contents as they are now; later changes to it do not show
			// here.
			sb.append(value.sb);
		}
		return this;
	}

	/**
	 * Appends the composite-formatted text (see {@link StringHelper#format}).
	 */
	public TextBuffer append(String format, Object... args)
	{
		return appendFormat(format, args);
	}

	public TextBuffer appendFormat(String format, Object... args)
	{
		sb.append(StringHelper.format(format, args));
		return this;
	}

	public TextBuffer appendChar(char value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer appendChar(int value)
	{
		// The cast keeps the low 16 bits of the int, so 65 appends 'A'.
		sb.append((char)value);
		return this;
	}

	public TextBuffer appendChars(char[] value)
	{
		return append(value);
	}

	public TextBuffer appendInt(int value)
	{
		sb.append(value);
		return this;
	}

	public TextBuffer appendObject(Object value)
	{
		return append(value);
	}

	public TextBuffer appendString(String value)
	{
		return append(value);
	}

	public TextBuffer appendSegment(String value)
	{
		return append(value);
	}

	public TextBuffer appendRange(String value, int startIndex, int count)
	{
		return append(value, startIndex, count);
	}

	public TextBuffer appendLine()
	{
		// Uses the platform line separator, so the ending depends on the OS; appendLineEnd always
		// writes CRLF.
		sb.append(System.lineSeparator());
		return this;
	}

	public TextBuffer appendLine(String value)
	{
		append(value);
		sb.append(System.lineSeparator());
		return this;
	}

	/**
	 * Ends a protocol line with CRLF.
	 */
	public TextBuffer appendLineEnd()
	{
		sb.append("\r\n");
		return this;
	}

	public void write(String value)
	{
		append(value);
	}

	public void write(char value)
	{
		sb.append(value);
	}

	// ---------------------------------------------------------------- edit

	public TextBuffer insert(int index, String value)
	{
		// Null is inserted as nothing rather than as the text "null".
		sb.insert(index, value == null ? "" : value);
		return this;
	}

	public TextBuffer insert(int index, char value)
	{
		sb.insert(index, value);
		return this;
	}

	public TextBuffer insert(int index, Object value)
	{
		sb.insert(index, value == null ? "" : value.toString());
		return this;
	}

	/**
	 * Removes length characters from startIndex.
	 */
	public TextBuffer remove(int startIndex, int length)
	{
		// StringBuilder.delete takes an exclusive end, hence startIndex + length.
		sb.delete(startIndex, startIndex + length);
		return this;
	}

	public TextBuffer replace(String oldValue, String newValue)
	{
		// An empty oldValue would match at every position, so it is rejected before the loop.
		if (oldValue == null || oldValue.length() == 0)
		{
			throw new IllegalArgumentException("oldValue");
		}
		String repl = newValue == null ? "" : newValue;
		int i = sb.indexOf(oldValue);
		while (i >= 0)
		{
			sb.replace(i, i + oldValue.length(), repl);
			// The next search starts after the inserted text, so a newValue that contains oldValue
			// is not rescanned: "aa" with "a" replaced by "ab" gives "abab".
			i = sb.indexOf(oldValue, i + repl.length());
		}
		return this;
	}

	public TextBuffer replace(char oldChar, char newChar)
	{
		for (int i = 0; i < sb.length(); i++)
		{
			if (sb.charAt(i) == oldChar)
			{
				sb.setCharAt(i, newChar);
			}
		}
		return this;
	}

	/**
	 * Replaces every occurrence of oldValue with newValue.
	 */
	public TextBuffer appendWith(String oldValue, String newValue)
	{
		return replace(oldValue, newValue);
	}

	public TextBuffer appendText(String value)
	{
		return append(value);
	}

	/**
	 * Removes length characters from startIndex (as remove does).
	 */
	public TextBuffer delete(int startIndex, int length)
	{
		return remove(startIndex, length);
	}

	public void truncate(int length)
	{
		sb.setLength(length);
	}

	public void dispose()
	{
		// Empties the text; the builder keeps its capacity.
		sb.setLength(0);
	}

	public TextBuffer clear()
	{
		sb.setLength(0);
		return this;
	}

	public void setLength(int length)
	{
		sb.setLength(length);
	}

	public void setCharAt(int index, char value)
	{
		sb.setCharAt(index, value);
	}

	public void set_Item(int index, char value)
	{
		sb.setCharAt(index, value);
	}

	// ---------------------------------------------------------------- read

	public int length()
	{
		return sb.length();
	}

	public int getLength()
	{
		return sb.length();
	}

	public int capacity()
	{
		return sb.capacity();
	}

	public int getCapacity()
	{
		return sb.capacity();
	}

	public char charAt(int index)
	{
		return sb.charAt(index);
	}

	public char get_Item(int index)
	{
		return sb.charAt(index);
	}

	public int indexOf(String value)
	{
		return sb.indexOf(value);
	}

	public int indexOf(String value, int fromIndex)
	{
		return sb.indexOf(value, fromIndex);
	}

	public int lastIndexOf(String value)
	{
		return sb.lastIndexOf(value);
	}

	public CharSequence subSequence(int start, int end)
	{
		return sb.subSequence(start, end);
	}

	/**
	 * .NET ToString(startIndex, length).
	 */
	public String toString(int startIndex, int length)
	{
		// Converts the .NET length to an exclusive end index.
		return sb.substring(startIndex, startIndex + length);
	}

	public String substring(int startIndex)
	{
		return sb.substring(startIndex);
	}

	public String substring(int startIndex, int endIndex)
	{
		return sb.substring(startIndex, endIndex);
	}

	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin)
	{
		sb.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	@Override
	public String toString()
	{
		return sb.toString();
	}
}
