/*
 * Feeds characters into a CharsetDetector that accumulates counts. The append methods add single
 * chars, whole strings or array slices, length() returns the detector's result over the counts
 * gathered so far, and clear() resets those counts, so appends accumulate across calls until
 * clear.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class CharsetAnalyzer
{
	private CharsetDetector buffer;

	public CharsetAnalyzer()
	{
		buffer = new CharsetDetector();
		buffer.allocateCounts();
	}

	public final void appendChar(char value)
	{
		buffer.countChar(value);
	}

	public final void appendString(String value)
	{
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		buffer.countString(value, 0, value.length());
	}

	public final void appendChars(char[] value, int startIndex, int charCount)
	{
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (startIndex < 0 || startIndex > value.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (charCount < 0 || charCount > value.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// startIndex may equal the array length, but the slice must still fit: for length 10,
		// startIndex 8 and charCount 3, 10 - 8 = 2 < 3, so this throws.
		if (value.length - startIndex < charCount)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		buffer.countChars(value, startIndex, charCount);
	}

	public final int length()
	{
		// Despite the name, the value is whatever detect reports for the current counts with both
		// flags false.
		return buffer.detect(false, false);
	}

	public final void clear()
	{
		buffer.resetCounts();
	}
}
