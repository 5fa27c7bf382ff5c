/*
 * Static helpers for parameter text: formatting an object, removing surrounding double quotes,
 * mapping separator characters to and from other strings, and turning null into an empty string.
 * StringList calls quoteValue when it parses and stripSeparators when it serializes.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ParamValues
{
	
	public static final String EMPTY = StringDecoder.decode(new byte[]{});
	
	public static String formatObject(Object ob)
	{
		// A null argument yields a decoded string and is not formatted.
		return (ob != null) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { ob }) : StringDecoder.decode(new byte[]{});
	}
	
	
	public static String unquote(String value)
	{
		// Strips one pair of quotes only when both ends are quotes. The length argument reduces to
		// value.length() - 2, which is 3 for a five-character input; a lone quote of length 1 is
		// returned unchanged.
		if (value != null && value.length() >= 2 && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"')
		{
			return StringHelper.substring(value, 1, (value.length() - 2) - 1 + 1);
		}
		return value;
	}
	
	public static String stripSeparators(String value)
	{
		// Null passes through. Otherwise five replacements run in sequence, and the last four
		// target semicolon, comma, newline and double quote.
		if(value == null)
			return null;
		
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
				value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), ";", StringDecoder.decode(new byte[]{})), ",", StringDecoder.decode(new byte[]{})), "\n", StringDecoder.decode(new byte[]{})), "\"", StringDecoder.decode(new byte[]{}));
	}
	
	public static String quoteValue(String value)
	{
		if(value == null)
			return null;
		
		// Six replacements run in order and produce double quote, newline, comma and semicolon
		// from other strings; the order matters because each later pattern sees the text produced
		// by the earlier ones.
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
			    value, StringDecoder.decode(new byte[]{}), "\""), StringDecoder.decode(new byte[]{}), "\n"), StringDecoder.decode(new byte[]{}), "\n"), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ";")
			    , StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
	
	public static String toStringOrEmpty(Object value)
	{
		if(value == null)
			return "";
		return value.toString();
	}
}
