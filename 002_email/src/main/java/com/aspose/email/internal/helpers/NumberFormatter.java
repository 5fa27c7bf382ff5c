/*
 * Turns numbers into text following .NET format strings. format(Number, String) does the work, and
 * the other overloads box or dispatch into it. The first character of the format picks a standard
 * kind and the rest is read as a precision. When the rest is not a number, or the kind is not one
 * of the standard letters, the whole string is treated as a java.text.DecimalFormat pattern with
 * invariant symbols.
 */
package com.aspose.email.internal.helpers;

import java.util.Locale;

import com.aspose.email.internal.m.NumberFormatInfo;

/**
 * Formats numbers with .NET numeric format strings: the standard ones (D, X, N, F, E, G, P with an optional
 * precision) and custom patterns such as "00" or "#,##0.00". An empty or null format gives the plain
 * invariant text of the number.
 */
public final class NumberFormatter
{
	private NumberFormatter()
	{
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	public static String format(long value)
	{
		return Long.toString(value);
	}

	public static String format(long value, String fmt)
	{
		return format(Long.valueOf(value), fmt);
	}

	public static String format(int value, String fmt)
	{
		return format(Integer.valueOf(value), fmt);
	}

	/**
	 * The text of value (a number or its text) in fmt.
	 */
	public static String format(Object value, String fmt)
	{
		if (value instanceof Number)
		{
			// Only Number values are formatted; anything else yields its toString text with the
			// format ignored, and null yields "".
			return format((Number)value, fmt);
		}
		return value == null ? "" : value.toString();
	}

	/**
	 * The text of value in fmt, with the decimal separator of info.
	 */
	public static String format(String fmt, double value, NumberFormatInfo info)
	{
		String text = (fmt == null || fmt.length() == 0) ? DoubleFormatter.format(value) : format(Double.valueOf(value), fmt);
		String sep = info == null ? "." : info.getNumberDecimalSeparator();
		// The root-locale '.' is swapped for the separator of info, so "F2" with 1.5 and separator
		// "," gives "1,50".
		return ".".equals(sep) ? text : text.replace(".", sep);
	}

	public static String format(Number number, String fmt)
	{
		if (number == null)
		{
			return "";
		}
		if (fmt == null || fmt.length() == 0)
		{
			if (number instanceof Double || number instanceof Float)
			{
				return DoubleFormatter.format(number.doubleValue());
			}
			return number.toString();
		}
		// Precision -1 means none was given, and -2 means the tail was not a number: "0.00" yields
		// -2, while "00" yields kind '0' and falls to the default case; both end as custom
		// patterns.
		char kind = fmt.charAt(0);
		int precision = -1;
		if (fmt.length() > 1)
		{
			try
			{
				precision = Integer.parseInt(fmt.substring(1));
			}
			catch (NumberFormatException e)
			{
				precision = -2;
			}
		}
		if (precision != -2)
		{
			switch (kind)
			{
				case 'D':
				case 'd':
				{
					long v = number.longValue();
					// Padding is applied to the magnitude and the sign added after it: -42 with
					// "D5" gives "-00042".
					String digits = Long.toString(Math.abs(v));
					if (precision > digits.length())
					{
						digits = repeat('0', precision - digits.length()) + digits;
					}
					return v < 0 ? "-" + digits : digits;
				}
				case 'X':
				case 'x':
				{
					long v = number.longValue();
					String hex;
					// Byte and Short values are masked to their own width, so a Byte of -1 gives
					// "ff", a Short "ffff", an Integer "ffffffff" and a Long sixteen f's.
					if (number instanceof Byte)
					{
						hex = Integer.toHexString(v < 0 ? (int)(v & 0xFF) : (int)v);
					}
					else if (number instanceof Short)
					{
						hex = Integer.toHexString(v < 0 ? (int)(v & 0xFFFF) : (int)v);
					}
					else if (number instanceof Integer)
					{
						hex = Integer.toHexString((int)v);
					}
					else
					{
						hex = Long.toHexString(v);
					}
					if (precision > hex.length())
					{
						hex = repeat('0', precision - hex.length()) + hex;
					}
					return kind == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
				}
				case 'N':
				case 'n':
					// The root locale gives ',' grouping and a '.' point, with 2 decimals by
					// default: 1234.5 with "N" gives "1,234.50".
					return String.format(Locale.ROOT, "%,." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
				case 'F':
				case 'f':
					return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
				case 'E':
				case 'e':
				{
					// 1234.5 with "E2" gives "1.23e+03", upper-cased to "1.23E+03" for 'E'.
					String s = String.format(Locale.ROOT, "%." + (precision < 0 ? 6 : precision) + "e", number.doubleValue());
					return kind == 'E' ? s.toUpperCase(Locale.ROOT) : s;
				}
				case 'P':
				case 'p':
					// The value is scaled by 100 and followed by " %": 0.256 with "P1" gives "25.6
					// %".
					return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f %%", number.doubleValue() * 100);
				case 'G':
				case 'g':
					// The precision is not used; the number's own toString text is returned.
					return number.toString();
				default:
					break;
			}
		}
		// custom pattern such as "00", "0.00", "#,##0"
		try
		{
			// For example "00" with 5 gives "05" and "#,##0.00" with 1234.5 gives "1,234.50"; a
			// pattern DecimalFormat rejects falls back to toString.
			java.text.DecimalFormat df = new java.text.DecimalFormat(fmt, java.text.DecimalFormatSymbols.getInstance(Locale.ROOT));
			return df.format(number);
		}
		catch (IllegalArgumentException e)
		{
			return number.toString();
		}
	}

	private static String repeat(char c, int count)
	{
		// A count of zero or less gives "".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
		{
			sb.append(c);
		}
		return sb.toString();
	}
}
