package com.aspose.email.internal.helpers;

import com.aspose.email.internal.aq.FloatParser;
import com.aspose.email.internal.helpers.NumberFormatter;
import com.aspose.email.internal.m.NumberFormatInfo;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Helper class for System.Float (.NET type) methods</p>
 */
public final class FloatHelper
{
	// <summary>
	// Compares the value to the specified object and returns an integer that
	// indicates whether the value precedes, follows, or occurs in the same position
	// in the sort order as the object.
	// </summary>
	// <param name="value">A float to compare.</param><param name="obj">An object to compare, or null.</param>
	// <returns>
	// A signed number indicating the relative values of value and obj.
	// </returns>
	public static int compareTo(float value, Object obj)
	{
		if (obj == null)
		{
			return 1;
		}

		if (obj.getClass() != Float.class)
		{
			throw new ArgumentException("Value is not a System.Single");
		}

		float v = ConvertHelper.toFloat(obj);
		if (FloatHelper.isPositiveInfinity(value) && FloatHelper.isPositiveInfinity(v))
		{
			return 0;
		}

		if (FloatHelper.isNegativeInfinity(value) && FloatHelper.isNegativeInfinity(v))
		{
			return 0;
		}

		if (FloatHelper.isNaN(v))
		{
			return FloatHelper.isNaN(value) ? 0 : 1;
		}

		if (FloatHelper.isNaN(value) && !FloatHelper.isNaN(v))
		{
			return -1;
		}

		if (value > v)
		{
			return 1;
		}

		if (value < v)
		{
			return -1;
		}

		return 0;
	}

	// <summary>
	// Returns the hash code for the value.
	// </summary>
	// 
	// <returns>
	// A 32-bit signed integer hash code.
	// </returns>
	public static int hashCode2(float value)
	{
		return new Float(value).hashCode();
	}

	// <summary>
	// Returns a value indicating whether the specified number evaluates to negative or positive infinity.
	// </summary>
	// <param name="value">A float.</param>
	// <returns>
	// true if <paramref name="value"/> evaluates to <see cref="isPositiveInfinity"/> or <see cref="isNegativeInfinity"/>; otherwise, false.
	// </returns>
	public static boolean isInfinite(float value)
	{
		return (value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY) ? true : false;
	}

	// <summary>
	// Returns a value indicating whether the specified number evaluates to not-a-number (<see cref="NaN"/>).
	// </summary>
	// <param name="value">A float.</param>
	// <returns>
	// true if <paramref name="value"/> evaluates to <see cref="NaN"/>; otherwise, false.
	// </returns>
	public static boolean isNaN(float value)
	{
		return Double.isNaN(value);
	}

	// <summary>
	// Returns a value indicating whether the specified number evaluates to negative infinity.
	// </summary>
	// <param name="value">A float.</param>
	// <returns>
	// true if <paramref name="value"/> evaluates to negative infinity; otherwise, false.
	// </returns>
	public static boolean isNegativeInfinity(float value)
	{
		return value == Float.NEGATIVE_INFINITY ? true : false;
	}

	// <summary>
	// Returns a value indicating whether the specified number evaluates to positive infinity.
	// </summary>
	// <param name="value">A float.</param>
	// <returns>
	// true if <paramref name="value"/> evaluates to positive infinity; otherwise, false.
	// </returns>
	public static boolean isPositiveInfinity(float value)
	{
		return value == Float.POSITIVE_INFINITY ? true : false;
	}

	// <summary>
	// Converts the string representation of a number to its single-precision floating-point number equivalent.
	// </summary>
	// <param name="value">A string containing a number to convert.</param>
	// <returns>
	// A single-precision floating-point number equivalent to the numeric value or symbol specified in <paramref name="value"/>.
	// </returns>
	public static float parse(String value) 
	{
		return FloatParser.parse(value);
	}

	// <summary>
	// Converts the string representation of a number that is in a specified culture-specific format to its single-precision floating-point number equivalent.
	// </summary>
	// <param name="value">A string containing a number to convert.</param>
	// <param name="provider">An object that supplies culture-specific format information about <paramref name="value"/>.</param>
	// <returns>
	// A single-precision floating-point number equivalent to the numeric value or symbol specified in <paramref name="value"/> as 
	// modified by information from <paramref name="provider"/>. 
	// </returns>
	public static float parse(String value, IFormatProvider provider) 
	{
		return FloatParser.parse(value,provider);
	}

	// <summary>
	// Converts the string representation of a number that is in a specified style and culture-specific format to its single-precision floating-point number equivalent.
	// </summary>
	// <param name="value">A string containing a number to convert.</param>
	// <param name="style">A bitwise combination of the enumeration values that indicate the style elements that can be present in <paramref name="value"/>.</param>
	// <param name="provider">An object that supplies culture-specific format information about <paramref name="value"/>.</param>
	// <returns>
	// A single-precision floating-point number equivalent to the numeric value or symbol specified in <paramref name="value"/> as 
	// modified by information from <paramref name="provider"/>. 
	// </returns>
	public static float parse(String value,int style,IFormatProvider provider) 
	{
		return FloatParser.parse(value,style,provider);
	}

	// <summary>
	// Converts the numeric value to its equivalent string representation, using the current number format.
	// </summary>
	public static String toString(float value) 
	{
		return NumberFormatter.format("",value,NumberFormatInfo.getCurrentInfo());
	}

	// <summary>
	// Converts the numeric value to its equivalent string representation, using the specified culture-specific 
	// format information.
	// </summary>
	// <param name="provider">An object that supplies culture-specific formatting information.</param>
	public static String toString(float value,IFormatProvider provider) 
	{
		return NumberFormatter.format(null,value,NumberFormatInfo.getInstance(provider));
	}

	// <summary>
	// Converts the numeric value to its equivalent string representation using the specified format and 
	// culture-specific format information.
	// </summary>
	// <param name="format">A numeric format string.</param>
	// <param name="provider">An object that supplies culture-specific formatting information.</param>
	public static String toString(float value,String format,IFormatProvider provider) 
	{
		return NumberFormatter.format(format,value,NumberFormatInfo.getInstance(provider));
	}

	// Parses the value into result[0]; on any failure stores 0 and returns false.
	public static boolean tryParse(String value,int style,IFormatProvider provider,float[] result)
	{
		try
		{
			result[0] = FloatHelper.parse(value,style,provider);
			return true;
		}
		catch (Exception e)
		{
			result[0] = 0F;
			return false;
		}
	}
}
