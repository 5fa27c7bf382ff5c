package com.aspose.email.internal.core;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.Int16 (.NET type) and numeric narrowing.
 */
public final class Int16Parser
{
	private Int16Parser()
	{
	}

	public static short parse(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		int v;
		try
		{
			v = Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
		{
			throw new ArithmeticException("Value was either too large or too small for an Int16.");
		}
		return (short)v;
	}

	/** The number in text written in the given base (2, 8, 10 or 16). */
	public static int parse(String text, int radix)
	{
		try
		{
			return Integer.parseInt(text.trim(), radix);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
	}

	public static boolean tryParse(String text, short[] result)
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

	/** The low 16 bits (the unchecked .NET cast). */
	public static short toShort(Long value)
	{
		return (short)value.longValue();
	}

	/** Rounded half to even, as .NET Convert.ToInt32(double) does. */
	public static int toInt32(Double value)
	{
		return (int)Math.rint(value.doubleValue());
	}
}
