/*
 * Converts Int32 values to and from invariant text. The plain text overloads call Integer.toString
 * directly, and only the overloads with a format string go through NumberFormatter. Every parse
 * overload ends in parse(String, int), which trims the text, picks hex or decimal by the style
 * bits, reads it into a long and checks the range. The tryParse family wraps that call and turns
 * any runtime failure into false with a zero result. Provider arguments are accepted but never
 * read.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.Int32 (.NET type): invariant text, parsing and hashing.
 * A style argument is a .NET NumberStyles value; the AllowHexSpecifier bit (512) reads hexadecimal digits.
 */
public final class IntFormatter
{
	private IntFormatter()
	{
	}

	// ---------------------------------------------------------------- text

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	public static String format(int value, String fmt)
	{
		// The .NET format string is applied by NumberFormatter; for example "D4" with 7 gives
		// "0007".
		return NumberFormatter.format(Integer.valueOf(value), fmt);
	}

	public static String format(int value, IFormatProvider provider)
	{
		// The provider is not consulted; the result is always the invariant decimal text.
		return Integer.toString(value);
	}

	public static String format(int value, String fmt, Object provider)
	{
		return format(value, fmt);
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}

	public static String toText(int value)
	{
		return Integer.toString(value);
	}

	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	public static String toInvariantString(int value)
	{
		return Integer.toString(value);
	}

	public static String shortToString(short value)
	{
		return Short.toString(value);
	}

	public static String convert(int value)
	{
		return Integer.toString(value);
	}

	public static String b(int value)
	{
		return Integer.toString(value);
	}

	// ---------------------------------------------------------------- parsing

	public static int parse(String text)
	{
		// Style 7 has neither bit 512 nor bit 64, so the text is read as plain decimal with an
		// optional sign.
		return parse(text, 7);
	}

	/**
	 * Parses text in the given NumberStyles (leading and trailing white space is always allowed).
	 */
	public static int parse(String text, int style)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		String t = text.trim();
		long v;
		try
		{
			if ((style & 512) != 0)
			{
				// Reading through a long lets all eight hex digits fit, and the cast below wraps:
				// "FFFFFFFF" gives -1, "7FFFFFFF" gives 2147483647, and "100000000" is rejected.
				v = Long.parseLong(t, 16);
				if (v > 0xFFFFFFFFL)
				{
					throw new ArithmeticException("Value was either too large or too small for an Int32.");
				}
				return (int)v;
			}
			if (t.startsWith("+"))
			{
				t = t.substring(1);
			}
			if ((style & 64) != 0)
			{
				// Bit 64 drops every comma wherever it stands, so "1,234" reads as 1234.
				t = t.replace(",", "");
			}
			v = Long.parseLong(t);
		}
		catch (NumberFormatException e)
		{
			// Malformed text, and decimal text beyond the long range, ends up here as a
			// FormatException.
			throw new FormatException("Input string was not in a correct format.");
		}
		// The check sits outside the try, so "2147483648" fails with ArithmeticException rather
		// than FormatException.
		if (v > Integer.MAX_VALUE || v < Integer.MIN_VALUE)
		{
			throw new ArithmeticException("Value was either too large or too small for an Int32.");
		}
		return (int)v;
	}

	public static int parseInt(String text)
	{
		return parse(text);
	}

	/**
	 * Parses text into result[0]; false (and 0) when it is no Int32.
	 */
	public static boolean tryParse(String text, int[] result)
	{
		return tryParse(text, 7, result);
	}

	public static boolean tryParse(String text, int style, int[] result)
	{
		try
		{
			result[0] = parse(text, style);
			return true;
		}
		catch (RuntimeException e)
		{
			// Null text, malformed text and out-of-range values all land here, so callers get
			// false and 0 rather than an exception.
			result[0] = 0;
			return false;
		}
	}

	public static boolean tryParse(String text, int style, Object provider, int[] result)
	{
		return tryParse(text, style, result);
	}

	public static boolean parse(String text, int[] result)
	{
		return tryParse(text, result);
	}

	public static boolean parseInto(String text, int[] result)
	{
		return tryParse(text, result);
	}

	public static boolean tryParseInt(String text, int[] result)
	{
		return tryParse(text, result);
	}

	// ---------------------------------------------------------------- comparison and hashing

	public static int compare(int a, int b)
	{
		return Integer.compare(a, b);
	}

	public static int hashCodeOf(int value)
	{
		// The hash of an int is the int itself, the same value Integer.hashCode gives.
		return value;
	}

	public static int hashOf(int value)
	{
		return value;
	}

	/**
	 * Same as parse(text, style).
	 */
	public static int hash(String text, int style)
	{
		// The text is parsed, not hashed, so it throws exactly as parse(text, style) does.
		return parse(text, style);
	}
}
