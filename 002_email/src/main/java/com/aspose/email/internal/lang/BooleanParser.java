package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.Boolean (.NET type): the texts "True" and "False", read without regard to case.
 */
public final class BooleanParser
{
	private BooleanParser()
	{
	}

	public static boolean parse(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("value");
		}
		String t = text.trim();
		if ("true".equalsIgnoreCase(t))
		{
			return true;
		}
		if ("false".equalsIgnoreCase(t))
		{
			return false;
		}
		throw new FormatException("String was not recognized as a valid Boolean.");
	}

	/**
	 * Parses text into result[0]; false (and result false) when it is neither "True" nor "False".
	 */
	public static boolean tryParse(String text, boolean[] result)
	{
		try
		{
			result[0] = parse(text);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = false;
			return false;
		}
	}

	public static boolean parse(String text, boolean[] result)
	{
		return tryParse(text, result);
	}

	public static String toString(boolean value)
	{
		return value ? "True" : "False";
	}

	public static String toText(boolean value)
	{
		return toString(value);
	}

	public static String format(boolean value)
	{
		return toString(value);
	}

	public static String encode(boolean value)
	{
		return toString(value);
	}
}
