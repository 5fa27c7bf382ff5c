/*
 * Formats doubles as shortest round-trip decimal text, plain for exponents -4 to 14 and otherwise
 * as a mantissa with a signed exponent of at least two digits, and parses such text back.
 */
package com.aspose.email.internal.helpers;

import java.math.BigDecimal;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Writes and reads doubles the invariant .NET way ("R" round-trip text: 1.5, 10, 1E-05, 1.5E+20).
 */
public final class DoubleFormatter
{
	private DoubleFormatter()
	{
	}

	public static String format(double value)
	{
		if (Double.isNaN(value))
		{
			return "NaN";
		}
		if (Double.isInfinite(value))
		{
			return value > 0 ? "Infinity" : "-Infinity";
		}
		if (value == 0)
		{
			return "0";
		}
		BigDecimal d = new BigDecimal(Double.toString(value)).stripTrailingZeros();
		// The exponent is the power of ten of the leading digit. 1.5E20 has precision 2 and scale
		// -19, so 2 + 19 - 1 = 20 and it prints "1.5E+20"; 1.0E-5 gives 1 - 5 - 1 = -5 and prints
		// "1E-05".
		int exponent = d.precision() - d.scale() - 1;
		if (exponent > -5 && exponent < 15)
		{
			return d.toPlainString();
		}
		String mantissa = d.movePointLeft(exponent).stripTrailingZeros().toPlainString();
		return mantissa + "E" + (exponent < 0 ? "-" : "+") + (Math.abs(exponent) < 10 ? "0" : "") + Math.abs(exponent);
	}

	public static String format(double value, String fmt)
	{
		if (fmt == null || fmt.length() == 0 || fmt.equalsIgnoreCase("R") || fmt.equalsIgnoreCase("G"))
		{
			return format(value);
		}
		return NumberFormatter.format(Double.valueOf(value), fmt);
	}

	public static String toString(double value)
	{
		return format(value);
	}

	public static String toString(double value, Object provider)
	{
		return format(value);
	}

	public static String toText(double value)
	{
		return format(value);
	}

	public static double parse(String text)
	{
		if (text == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		}
		String t = text.trim();
		if (t.equals("NaN"))
		{
			return Double.NaN;
		}
		if (t.equals("Infinity"))
		{
			return Double.POSITIVE_INFINITY;
		}
		if (t.equals("-Infinity"))
		{
			return Double.NEGATIVE_INFINITY;
		}
		try
		{
			// Commas are dropped as group separators, so "1,234.5" gives 1234.5.
			return Double.parseDouble(t.replace(",", ""));
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	public static boolean tryParse(String text, double[] result)
	{
		try
		{
			result[0] = parse(text);
			return true;
		}
		catch (RuntimeException e)
		{
			// On failure result[0] is set to 0, so callers read 0 rather than an earlier value.
			result[0] = 0;
			return false;
		}
	}
}
