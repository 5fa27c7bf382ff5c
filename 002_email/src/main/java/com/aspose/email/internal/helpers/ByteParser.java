package com.aspose.email.internal.helpers;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Helpers for System.Byte (.NET type, 0 to 255, held in a Java byte). A style argument is a .NET
 * NumberStyles value; its AllowHexSpecifier bit (512) reads hexadecimal digits.
 */
public final class ByteParser
{
	private ByteParser()
	{
	}

	public static byte parse(String text)
	{
		return parseWithStyle(text, 7);
	}

	public static byte parse(String text, int style, Object provider)
	{
		return parseWithStyle(text, style);
	}

	public static byte parseWithStyle(String text, int style)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		int v;
		try
		{
			v = Integer.parseInt(text.trim(), (style & 512) != 0 ? 16 : 10);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		if (v < 0 || v > 255)
		{
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		}
		return (byte)v;
	}

	/** Parses text into result[0]; false (and 0) when it is no byte value. */
	public static boolean parse(String text, byte[] result)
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

	/** The byte (taken unsigned) in the given .NET numeric format. */
	public static String format(byte value, String fmt)
	{
		return NumberFormatter.format(Integer.valueOf(value & 0xFF), fmt);
	}
}
