package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * A growable byte buffer the MIME writers build header lines in. Strings are appended as single bytes
 * (ASCII and Latin-1) unless an encoding is given.
 */
class ByteArrayBuilder
{
	private byte[] buffer = new byte[256];
	private int length;

	ByteArrayBuilder()
	{
	}

	/**
	 * Gets the buffer; its first {@link #getLength} bytes are the content.
	 */
	final byte[] getBuffer()
	{
		return buffer;
	}

	final int getLength()
	{
		return length;
	}

	final void clear()
	{
		length = 0;
	}

	final void append(byte[] bytes)
	{
		if (bytes != null)
		{
			append(bytes, 0, bytes.length);
		}
	}

	final void append(byte[] bytes, int offset, int count)
	{
		ensure(count);
		System.arraycopy(bytes, offset, buffer, length, count);
		length += count;
	}

	final void append(char ch)
	{
		ensure(1);
		buffer[length++] = (byte) ch;
	}

	final void append(String text)
	{
		if (text != null)
		{
			append(text, 0, text.length());
		}
	}

	/**
	 * Appends count characters of the text from start, one byte each.
	 */
	final void append(String text, int start, int count)
	{
		ensure(count);
		for (int i = start; i < start + count; i++)
		{
			buffer[length++] = (byte) text.charAt(i);
		}
	}

	/**
	 * Appends the text from start to its end, in the given encoding.
	 */
	final void append(String text, int start, TextEncoding encoding)
	{
		String rest = text.substring(start);
		if (encoding == null)
		{
			append(rest);
			return;
		}

		append(encoding.getBytes(rest));
	}

	private void ensure(int count)
	{
		if (length + count > buffer.length)
		{
			buffer = java.util.Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + count));
		}
	}
}
