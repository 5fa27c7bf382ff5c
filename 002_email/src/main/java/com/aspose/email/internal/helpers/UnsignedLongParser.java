/*
 * Parses and formats unsigned 64-bit values carried in a long's bits. parse trims the text and
 * reads it as unsigned decimal; tryParse catches failures, stores 0 and returns false.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.UInt64 (.NET type), whose values are held in a long with the same 64 bits.
 */
public final class UnsignedLongParser
{
	private UnsignedLongParser()
	{
	}

	public static long parse(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		try
		{
			// "18446744073709551615" becomes -1, while a leading minus sign gives a
			// FormatException.
			return Long.parseUnsignedLong(text.trim());
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	public static boolean tryParse(String text, long[] result)
	{
		try
		{
			result[0] = parse(text);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}

	public static boolean parse(String text, long[] result)
	{
		return tryParse(text, result);
	}

	public static String format(long value)
	{
		// Prints the bits as unsigned, so -1 gives "18446744073709551615".
		return Long.toUnsignedString(value);
	}
}
