/*
 * Converts between byte arrays and Base64 or hexadecimal text, and turns loosely typed objects
 * into booleans, numbers, currency values and GUIDs. Many public methods are aliases that forward
 * to one worker, so each conversion follows a single rule set. The workers are toBase64String,
 * fromBase64 and fromHexString for bytes, and the private text, number and integral helpers for
 * values. Bad text is reported as FormatException, and a null object becomes false or zero in the
 * boolean and number conversions.
 */
package com.aspose.email.internal.common;

import java.util.Base64;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Conversions between values (the .NET System.Convert): Base64 and hexadecimal text for byte arrays (entry
 * ids are written as Base64), and numbers, booleans and GUIDs from objects or invariant text.
 */
public final class EntryIdCodec
{
	private EntryIdCodec()
	{
	}

	// ---------------------------------------------------------------- Base64

	public static String toBase64String(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("inArray");
		}
		return Base64.getEncoder().encodeToString(data);
	}

	public static String toBase64(byte[] data)
	{
		return toBase64String(data);
	}

	public static String encode(byte[] data)
	{
		return toBase64String(data);
	}

	public static String fromBytes(byte[] data)
	{
		return toBase64String(data);
	}

	/**
	 * The bytes of Base64 text; white space in the text is skipped.
	 */
	public static byte[] fromBase64(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		try
		{
			// White space is removed first, so line-wrapped Base64 decodes; a malformed remainder
			// raises IllegalArgumentException, which becomes FormatException.
			return Base64.getMimeDecoder().decode(text.replaceAll("\\s", ""));
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException("The input is not a valid Base-64 string.");
		}
	}

	public static byte[] decode(String text)
	{
		return fromBase64(text);
	}

	public static byte[] toBytes(String text)
	{
		return fromBase64(text);
	}

	public static byte[] toBinary(String text)
	{
		return fromBase64(text);
	}

	public static byte[] toByteArray(String text)
	{
		return fromBase64(text);
	}

	// ---------------------------------------------------------------- hexadecimal

	/** Upper-case hexadecimal digits, two a byte. */
	public static String toHexString(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data)
		{
			// The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is
			// 10, which is written as 'A'.
			sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
		}
		return sb.toString();
	}

	public static String toHex(byte[] data)
	{
		return toHexString(data);
	}

	public static byte[] fromHexString(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		// Each byte takes two digits, so a string of odd length cannot be split evenly and is
		// rejected before any work.
		if ((text.length() & 1) != 0)
		{
			throw new FormatException("The hexadecimal string has an odd length.");
		}
		byte[] result = new byte[text.length() / 2];
		for (int i = 0; i < result.length; i++)
		{
			// Character.digit accepts upper and lower case and returns -1 for anything that is not
			// a hex digit; the next check turns that into FormatException.
			int hi = Character.digit(text.charAt(2 * i), 16);
			int lo = Character.digit(text.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
			{
				throw new FormatException("The string is not hexadecimal.");
			}
			result[i] = (byte)((hi << 4) | lo);
		}
		return result;
	}

	// ---------------------------------------------------------------- values

	private static String text(Object value)
	{
		return value.toString().trim();
	}

	public static boolean toBoolean(Object value)
	{
		if (value == null)
		{
			return false;
		}
		if (value instanceof Boolean)
		{
			return (Boolean)value;
		}
		if (value instanceof Number)
		{
			// Any nonzero number is true, so 0.5 gives true and 0.0 gives false.
			return ((Number)value).doubleValue() != 0;
		}
		String t = text(value);
		// Text must spell true or false, ignoring case; "1" or "yes" throw FormatException.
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

	private static double number(Object value)
	{
		if (value instanceof Number)
		{
			return ((Number)value).doubleValue();
		}
		if (value instanceof Boolean)
		{
			return ((Boolean)value) ? 1 : 0;
		}
		try
		{
			return Double.parseDouble(text(value));
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	private static long integral(Object value)
	{
		// Whole-number boxes are taken exactly, which keeps long precision that a double would
		// lose above 2^53.
		if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
		{
			return ((Number)value).longValue();
		}
		if (value instanceof String)
		{
			try
			{
				// Strings must be plain integers: "2.5" throws FormatException here rather than
				// being rounded.
				return Long.parseLong(text(value));
			}
			catch (NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
		}
		// Other values, such as Double, Float or Boolean, round half to even: 2.5 gives 2, 3.5
		// gives 4 and -2.5 gives -2.
		return Math.round(Math.rint(number(value)));
	}

	public static double toDouble(Object value)
	{
		return value == null ? 0 : number(value);
	}

	public static float toSingle(Object value)
	{
		return (float)toDouble(value);
	}

	public static short toInt16(Object value)
	{
		return value == null ? 0 : (short)integral(value);
	}

	public static int toInt32(Object value)
	{
		return value == null ? 0 : (int)integral(value);
	}

	public static long toInt64(Object value)
	{
		return value == null ? 0 : integral(value);
	}

	public static long toLong(Object value)
	{
		return toInt64(value);
	}

	public static byte toByte(char c)
	{
		// Only chars 0 to 255 pass; the cast then keeps the low eight bits, so 200 becomes the
		// signed byte -56.
		if (c > 255)
		{
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		}
		return (byte)c;
	}

	public static CurrencyValue toCurrency(Object value)
	{
		if (value instanceof CurrencyValue)
		{
			return (CurrencyValue)value;
		}
		// Values that are not currency are parsed from their toString text, and null parses as
		// "0".
		return toDecimal(value == null ? "0" : value.toString());
	}

	public static CurrencyValue toDecimal(String text)
	{
		return CurrencyValue.parse(text);
	}

	public static GuidHolder toGuid(String text)
	{
		return new GuidHolder(text);
	}
}
