/*
 * Encodes characters to bytes through a TextEncoding over several calls, carrying a high surrogate
 * that ends one call over to the next, so a surrogate pair split across calls is encoded as one
 * character. getBytes updates the carried char, getByteCount only measures and leaves it as it is,
 * and reset drops it.
 */
package com.aspose.email.internal.ad;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Turns characters into bytes in pieces, keeping a high surrogate that ends one call for the next
 * (the .NET System.Text.Encoder).
 */
public class Encoder
{
	private final TextEncoding encoding;
	/**
	 * The high surrogate held from the last getBytes without flush; 0 means none is held.
	 */
	private char pendingHigh;

	public Encoder(TextEncoding encoding)
	{
		this.encoding = encoding;
	}

	public void reset()
	{
		pendingHigh = 0;
	}

	/**
	 * Builds the chars to encode: the held high surrogate first, then the new range. Without
	 * flush, a trailing high surrogate is cut off and, when keep is true, stored; keep also clears
	 * a held char when none is cut. E.g. a held high surrogate followed by a low surrogate and 'a'
	 * gives the full pair plus 'a'.
	 */
	private char[] take(char[] chars, int index, int count, boolean flush, boolean keep)
	{
		StringBuilder sb = new StringBuilder(count + 1);
		if (pendingHigh != 0)
		{
			sb.append(pendingHigh);
		}
		sb.append(chars, index, count);
		char held = 0;
		if (!flush && sb.length() > 0 && Character.isHighSurrogate(sb.charAt(sb.length() - 1)))
		{
			held = sb.charAt(sb.length() - 1);
			sb.setLength(sb.length() - 1);
		}
		if (keep)
		{
			pendingHigh = held;
		}
		char[] result = new char[sb.length()];
		sb.getChars(0, sb.length(), result, 0);
		return result;
	}

	public int getByteCount(char[] chars, int index, int count, boolean flush)
	{
		// keep is false, so counting bytes never changes the held surrogate.
		return encoding.getByteCount(take(chars, index, count, flush, false));
	}

	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		char[] input = take(chars, charIndex, charCount, flush, true);
		return encoding.getBytes(input, 0, input.length, bytes, byteIndex);
	}
}
