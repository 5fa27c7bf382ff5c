/*
 * Converts Int64 values to and from invariant text. Formatting goes to Long.toString, or to
 * NumberFormatter when a format string is given. Parsing runs through parse(String, int); the
 * tryParse overloads wrap the default-style parse and report failure as false with a zero result.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.Int64 (.NET type): invariant text and parsing.
 * A style argument is a .NET NumberStyles value; the AllowHexSpecifier bit (512) reads hexadecimal digits.
 */
public final class LongFormatter
{
	private LongFormatter()
	{
	}

	public static String format(long value)
	{
		return Long.toString(value);
	}

	public static String format(long value, String fmt)
	{
		return NumberFormatter.format(Long.valueOf(value), fmt);
	}

	public static String format(long value, IFormatProvider provider)
	{
		return Long.toString(value);
	}

	public static String toString(long value)
	{
		return Long.toString(value);
	}

	public static String toInt64String(long value)
	{
		return Long.toString(value);
	}

	public static long parse(String text)
	{
		// Style 7 lacks bit 512, so the text is read as signed decimal.
		return parse(text, 7);
	}

	public static long parse(String text, int style)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		String t = text.trim();
		try
		{
			if ((style & 512) != 0)
			{
				// The digits are read as unsigned, so sixteen of them fill all 64 bits:
				// "FFFFFFFFFFFFFFFF" gives -1, and a seventeenth digit makes it fail.
				return Long.parseUnsignedLong(t, 16);
			}
			if (t.startsWith("+"))
			{
				t = t.substring(1);
			}
			// Commas are not stripped here, so "1,000" fails; decimal text outside the long range
			// fails too and becomes a FormatException below.
			return Long.parseLong(t);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	public static long parseLong(String text)
	{
		return parse(text);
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

	public static boolean parseLong(String text, long[] result)
	{
		return tryParse(text, result);
	}

	/**
	 * The low 32 bits as an Int32 (the unchecked .NET cast).
	 */
	public static int toInt32(long value)
	{
		// Only the low 32 bits are kept: 0x100000001L gives 1.
		return (int)value;
	}

	public static int getHashCode(long value)
	{
		// The high and low halves are folded together, as in Long.hashCode: -1 folds to 0.
		return (int)(value ^ (value >>> 32));
	}
}
