/*
 * Parses a float. It trims the text, removes the provider's group separator when style bit 64 is
 * set, turns the provider's decimal separator into '.', and hands the result to Float.parseFloat.
 * Null input throws ArgumentNullException, and a parse failure becomes FormatException.
 */
package com.aspose.email.internal.aq;

import com.aspose.email.internal.m.NumberFormatInfo;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads System.Single (.NET type) values from text, with the decimal separator of a format provider.
 * The style argument (.NET NumberStyles) allows thousands separators when its bit 64 is set.
 */
public final class FloatParser
{
	private FloatParser()
	{
	}

	public static float parse(String value)
	{
		// The default style includes bit 64, so group separators are removed.
		return parse(value, 7 | 32 | 64 | 128, null);
	}

	public static float parse(String value, IFormatProvider provider)
	{
		return parse(value, 7 | 32 | 64 | 128, provider);
	}

	public static float parse(String value, int style, IFormatProvider provider)
	{
		if (value == null)
		{
			throw new ArgumentNullException("s");
		}
		NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
		String t = value.trim();
		if ((style & 64) != 0)
		{
			// Group separators go before the decimal separator is replaced; e.g. with ',' grouping
			// and '.' decimals, "1,234.5" becomes "1234.5".
			t = t.replace(info.getNumberGroupSeparator(), "");
		}
		if (!".".equals(info.getNumberDecimalSeparator()))
		{
			t = t.replace(info.getNumberDecimalSeparator(), ".");
		}
		// These three names are matched exactly and with case, after the separator changes.
		if (t.equals("NaN"))
		{
			return Float.NaN;
		}
		if (t.equals("Infinity"))
		{
			return Float.POSITIVE_INFINITY;
		}
		if (t.equals("-Infinity"))
		{
			return Float.NEGATIVE_INFINITY;
		}
		try
		{
			return Float.parseFloat(t);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}
}
