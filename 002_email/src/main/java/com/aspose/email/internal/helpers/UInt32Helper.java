/*
 * Converts unsigned 32-bit values held in a long to and from text. Formatting keeps only the low
 * 32 bits; parse trims the text, reads it in base 16 when style has bit 512 and base 10 otherwise,
 * then rejects values outside 0 to 4294967295. The boolean overloads wrap parse and write into
 * result[0].
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.UInt32 (.NET type), whose values are held in a long (0 to 4294967295).
 * A style argument is a .NET NumberStyles value; the AllowHexSpecifier bit (512) reads hexadecimal digits.
 */
public final class UInt32Helper
{
	private UInt32Helper()
	{
	}

	public static String format(long value)
	{
		// The mask makes -1 print as "4294967295".
		return Long.toString(value & 0xFFFFFFFFL);
	}

	public static String format(long value, String fmt)
	{
		return NumberFormatter.format(Long.valueOf(value & 0xFFFFFFFFL), fmt);
	}

	public static String formatValue(long value, String fmt)
	{
		return format(value, fmt);
	}

	public static long parse(String text)
	{
		// Style 7 lacks bit 512, so the text is read as decimal.
		return parse(text, 7);
	}

	public static long parse(String text, int style)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		long v;
		try
		{
			v = Long.parseLong(text.trim(), (style & 512) != 0 ? 16 : 10);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		// A signed text such as "-5" parses here, then fails with ArithmeticException rather than
		// FormatException.
		if (v < 0 || v > 0xFFFFFFFFL)
		{
			throw new ArithmeticException("Value was either too large or too small for a UInt32.");
		}
		return v;
	}

	/** Same as parse(text, style). */
	public static long hash(String text, int style)
	{
		return parse(text, style);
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
}
