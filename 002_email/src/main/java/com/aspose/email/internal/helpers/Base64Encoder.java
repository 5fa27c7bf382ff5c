/*
 * Converts between bytes and Base64 text and between base value types in the manner of .NET
 * Convert. Base64 goes through java.util.Base64, with white space dropped before decoding and
 * optional CRLF breaks added after encoding. Most integer conversions funnel through toInt64,
 * which settles nulls, booleans, characters, rounding and string parsing; the narrower targets
 * then range-check its result. changeType picks a converter by target class. Errors are
 * FormatException for bad text, ArithmeticException for out-of-range values and
 * InvalidOperationException for unsupported types.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.math.BigDecimal;

/**
 * Base conversions: bytes to and from Base64 text, and values of one base type to another (strings are read
 * and written with the invariant culture unless a culture is given).
 */
public final class Base64Encoder
{
	/** Base64FormattingOptions.InsertLineBreaks: a line break after every 76 characters. */
	public static final int INSERT_LINE_BREAKS = 1;

	private static final int LINE_LENGTH = 76;

	private Base64Encoder()
	{
	}

	// ---- Base64 ----

	/** The Base64 text of the bytes. */
	public static String encode(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		// The basic encoder writes one unbroken line with '=' padding.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/** The bytes of Base64 text; white space in the text is skipped. */
	public static byte[] decode(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("text");
		}
		// The basic decoder rejects any character outside the alphabet, so spaces, tabs and line
		// breaks, such as those in text wrapped every 76 characters, are removed first. Other
		// stray characters still fail.
		StringBuilder compact = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				compact.append(c);
			}
		}
		try
		{
			return java.util.Base64.getDecoder().decode(compact.toString());
		}
		catch (IllegalArgumentException e)
		{
			// Bad Base64 surfaces as FormatException rather than Java's IllegalArgumentException.
			throw new FormatException(e.getMessage());
		}
	}

	public static String toBase64String(byte[] data)
	{
		return encode(data);
	}

	/** The Base64 text of the bytes; with {@link #INSERT_LINE_BREAKS} a CRLF follows every 76 characters. */
	public static String toBase64String(byte[] data, int options)
	{
		String text = encode(data);
		if ((options & INSERT_LINE_BREAKS) == 0 || text.length() <= LINE_LENGTH)
		{
			return text;
		}
		// The capacity allows two characters per full line. 200 characters give lines at 0, 76 and
		// 152, which means two CRLFs and 204 characters in all.
		StringBuilder result = new StringBuilder(text.length() + text.length() / LINE_LENGTH * 2);
		for (int i = 0; i < text.length(); i += LINE_LENGTH)
		{
			if (i > 0)
			{
				result.append("\r\n");
			}
			// The last line holds whatever remains and may be shorter than 76.
			result.append(text, i, Math.min(text.length(), i + LINE_LENGTH));
		}
		return result.toString();
	}

	public static byte[] fromBase64String(String text)
	{
		return decode(text);
	}

	// ---- to numbers ----

	/** The byte written in the given base (2, 8, 10 or 16). */
	public static byte decodeByte(String text, int fromBase)
	{
		// Bases other than 10 are read unsigned, so "FF" in base 16 gives 255, while "-1" in base
		// 10 gives -1 and is rejected by the range check.
		long value = parseInBase(text, fromBase);
		if (value < 0 || value > 255)
		{
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		}
		return (byte) value;
	}

	public static byte toByte(char value)
	{
		if (value > 255)
		{
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		}
		// The cast keeps the low eight bits, so U+00E9 (233) becomes the Java byte -23.
		return (byte) value;
	}

	public static int booleanToInt(Boolean value)
	{
		return value != null && value.booleanValue() ? 1 : 0;
	}

	/** The value as a 32-bit integer; a long outside the range fails. */
	public static int fold(Long value)
	{
		// null gives 0, and Math.toIntExact throws ArithmeticException for a long outside the int
		// range.
		return value == null ? 0 : Math.toIntExact(value.longValue());
	}

	public static int parseInt(String value)
	{
		return toInt32(value);
	}

	public static int parseDay(Object value)
	{
		return toInt32(value);
	}

	public static int toInt(Object value)
	{
		return toInt32(value);
	}

	public static short toInt16(Object value)
	{
		long result = toInt64(value);
		if (result < Short.MIN_VALUE || result > Short.MAX_VALUE)
		{
			throw new ArithmeticException("Value was either too large or too small for an Int16.");
		}
		return (short) result;
	}

	public static int toInt32(Object value)
	{
		long result = toInt64(value);
		if (result < Integer.MIN_VALUE || result > Integer.MAX_VALUE)
		{
			throw new ArithmeticException("Value was either too large or too small for an Int32.");
		}
		return (int) result;
	}

	public static long toUInt32(Object value)
	{
		long result = toInt64(value);
		// The result stays a long because UInt32 values up to 4294967295 don't fit in an int.
		if (result < 0 || result > 0xFFFFFFFFL)
		{
			throw new ArithmeticException("Value was either too large or too small for a UInt32.");
		}
		return result;
	}

	public static long toLong(Object value)
	{
		return toInt64(value);
	}

	/** The value as a 64-bit integer: null is 0, booleans are 0 or 1, fractions round to the nearest even. */
	public static long toInt64(Object value)
	{
		if (value == null)
		{
			return 0L;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1L : 0L;
		}
		if (value instanceof Character)
		{
			return ((Character) value).charValue();
		}
		// Doubles and floats are tested before the general Number case so they round rather than
		// truncate. Math.rint rounds halves to even, so 2.5 gives 2 and 3.5 gives 4.
		if (value instanceof Double || value instanceof Float)
		{
			return roundToLong(((Number) value).doubleValue());
		}
		if (value instanceof CurrencyValue)
		{
			return ((CurrencyValue) value).toBigDecimal().setScale(0, java.math.RoundingMode.HALF_EVEN).longValueExact();
		}
		if (value instanceof BigDecimal)
		{
			// BigDecimal is a Number too, so it is handled first to round half-even.
			// longValueExact throws ArithmeticException when the rounded value needs more than 64
			// bits.
			return ((BigDecimal) value).setScale(0, java.math.RoundingMode.HALF_EVEN).longValueExact();
		}
		if (value instanceof Number)
		{
			return ((Number) value).longValue();
		}
		if (value instanceof String)
		{
			// Text is read as a base-10 integer only: " 42 " gives 42, while "1.5" or "1e3" fail
			// with FormatException.
			String text = ((String) value).trim();
			try
			{
				return Long.parseLong(text.startsWith("+") ? text.substring(1) : text);
			}
			catch (NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
		}
		throw new InvalidOperationException("Invalid cast from " + value.getClass().getName() + " to Int64.");
	}

	/** The integer written in the given base (2, 8, 10 or 16). */
	public static long toInt64(String text, int fromBase)
	{
		return parseInBase(text, fromBase);
	}

	public static double toDouble(Object value)
	{
		if (value == null)
		{
			return 0.0;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1.0 : 0.0;
		}
		if (value instanceof Number)
		{
			return ((Number) value).doubleValue();
		}
		if (value instanceof String)
		{
			// Strings are read with the current culture's decimal separator through parseDouble.
			return parseDouble((String) value, CultureInfo.getCurrentCulture());
		}
		throw new InvalidOperationException("Invalid cast from " + value.getClass().getName() + " to Double.");
	}

	public static float toSingle(Object value)
	{
		return (float) toDouble(value);
	}

	public static CurrencyValue toDecimal(Object value)
	{
		if (value == null)
		{
			return new CurrencyValue(0L);
		}
		if (value instanceof CurrencyValue)
		{
			return (CurrencyValue) value;
		}
		if (value instanceof String)
		{
			String text = ((String) value).trim();
			// A culture separator such as ',' is rewritten to '.', so "1,5" under such a culture
			// becomes 1.5. BigDecimal still rejects group separators and inner spaces.
			String separator = CultureInfo.getCurrentCulture().getNumberFormat().getNumberDecimalSeparator();
			if (!".".equals(separator))
			{
				text = text.replace(separator, ".");
			}
			try
			{
				return new CurrencyValue(new BigDecimal(text));
			}
			catch (NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
		}
		if (value instanceof Double || value instanceof Float)
		{
			return new CurrencyValue(((Number) value).doubleValue());
		}
		// Remaining types go through toInt64, so a Boolean gives 0 or 1 and a Character gives its
		// code.
		return new CurrencyValue(toInt64(value));
	}

	public static boolean toBoolean(Object value)
	{
		if (value == null)
		{
			return false;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof String)
		{
			String text = ((String) value).trim();
			if ("true".equalsIgnoreCase(text))
			{
				return true;
			}
			if ("false".equalsIgnoreCase(text))
			{
				return false;
			}
			throw new FormatException("String was not recognized as a valid Boolean.");
		}
		if (value instanceof Number)
		{
			// Any nonzero number is true, NaN included, since NaN != 0.0.
			return ((Number) value).doubleValue() != 0.0;
		}
		if (value instanceof Character)
		{
			throw new InvalidOperationException("Invalid cast from Char to Boolean.");
		}
		throw new InvalidOperationException("Invalid cast from " + value.getClass().getName() + " to Boolean.");
	}

	/** The date and time written in the text. */
	public static DateTime parse(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("text");
		}
		return DateTime.parse(text);
	}

	// ---- to text ----

	/** The value written with the invariant culture. */
	public static String format(Object value)
	{
		if (value == null)
		{
			return "";
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? "True" : "False";
		}
		if (value instanceof Double || value instanceof Float)
		{
			double d = ((Number) value).doubleValue();
			// Whole values under 1e15 in magnitude drop the ".0" that Double.toString would add:
			// 3.0 gives "3", while 1e20 gives "1.0E20". NaN fails the rint test and gives "NaN".
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			{
				return Long.toString((long) d);
			}
			return Double.toString(d);
		}
		return value.toString();
	}

	public static String toStringValue(int value)
	{
		return Integer.toString(value);
	}

	public static String valueOf(int value)
	{
		return Integer.toString(value);
	}

	// ---- to any type ----

	/** The value converted to the given type (null stays null; a value of the type is returned as it is). */
	public static Object changeType(Object value, Class<?> type, Object provider)
	{
		if (type == null)
		{
			throw new ArgumentNullException("type");
		}
		// The instance test comes first, so a value already of the target type, such as a String
		// asked for as String, is returned unchanged.
		if (value == null || type.isInstance(value))
		{
			return value;
		}
		if (type == String.class)
		{
			return format(value);
		}
		if (type == Integer.class || type == int.class)
		{
			return Integer.valueOf(toInt32(value));
		}
		if (type == Long.class || type == long.class)
		{
			return Long.valueOf(toInt64(value));
		}
		if (type == Short.class || type == short.class)
		{
			return Short.valueOf(toInt16(value));
		}
		if (type == Byte.class || type == byte.class)
		{
			long result = toInt64(value);
			if (result < 0 || result > 255)
			{
				throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
			}
			return Byte.valueOf((byte) result);
		}
		if (type == Boolean.class || type == boolean.class)
		{
			return Boolean.valueOf(toBoolean(value));
		}
		if (type == Double.class || type == double.class)
		{
			// Only the floating targets read strings with the given provider; the other numeric
			// targets go through toInt64, which ignores it.
			return Double.valueOf(value instanceof String ? parseDouble((String) value, provider) : toDouble(value));
		}
		if (type == Float.class || type == float.class)
		{
			return Float.valueOf((float) (value instanceof String ? parseDouble((String) value, provider) : toDouble(value)));
		}
		if (type == CurrencyValue.class)
		{
			return toDecimal(value);
		}
		if (type == DateTime.class && value instanceof String)
		{
			return parse((String) value);
		}
		if (type == Character.class || type == char.class)
		{
			if (value instanceof String && ((String) value).length() == 1)
			{
				return Character.valueOf(((String) value).charAt(0));
			}
			// A one-character string is that character; anything else is taken as a character
			// code, so "65" or 65 gives 'A'.
			return Character.valueOf((char) toInt32(value));
		}
		throw new InvalidOperationException("Invalid cast from " + value.getClass().getName() + " to " + type.getName() + ".");
	}

	// ---- helpers ----

	private static double parseDouble(String text, Object provider)
	{
		String separator = ".";
		// Only a CultureInfo provider changes the separator; any other provider, or null, keeps
		// '.'.
		if (provider instanceof CultureInfo)
		{
			separator = ((CultureInfo) provider).getNumberFormat().getNumberDecimalSeparator();
		}
		String value = text.trim();
		if (!".".equals(separator))
		{
			value = value.replace(separator, ".");
		}
		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	private static long parseInBase(String text, int fromBase)
	{
		// The base is checked before the null test, so a bad base throws even for null text.
		if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16)
		{
			throw new IllegalArgumentException("Invalid Base.");
		}
		if (text == null)
		{
			return 0L;
		}
		String value = text.trim();
		// A 0x or 0X prefix is accepted only for base 16.
		if (fromBase == 16 && (value.startsWith("0x") || value.startsWith("0X")))
		{
			value = value.substring(2);
		}
		try
		{
			// Base 10 is signed and the other bases are unsigned 64-bit, so sixteen F digits in
			// base 16 give -1.
			return fromBase == 10 ? Long.parseLong(value) : Long.parseUnsignedLong(value, fromBase);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
	}

	private static long roundToLong(double value)
	{
		// The upper bound equals 2^63 as a double, so values from 2^63 up and values below -2^63,
		// infinities included, are rejected before the cast; NaN is rejected too.
		if (Double.isNaN(value) || value >= 9.223372036854775807E18 || value < -9.223372036854775808E18)
		{
			throw new ArithmeticException("Value was either too large or too small for an Int64.");
		}
		return (long) Math.rint(value);
	}
}
