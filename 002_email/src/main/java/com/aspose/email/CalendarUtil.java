/*
 * Static text helpers for calendar output: a line separator constant, quoting and unquoting of
 * values, chained string replacements for escaping and unescaping, and a null-tolerant toString.
 * The class keeps no state, so its methods can be called in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public class CalendarUtil {

	public static final String LINE_SEPARATOR = StringDecoder.decode(new byte[]{});

	/**
	 * The private constructor means the class is only used through its static members.
	 */
	private CalendarUtil() {
	}

	public static String quote(Object aValue) {
		if (aValue != null)
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { aValue });
		else
			return StringDecoder.decode(new byte[]{});
	}

	public static String unquote(String aValue) {
		// Character 34 is the double quote. A null value, a value shorter than two characters, or
		// one not wrapped in quotes at both ends is returned unchanged.
		if (aValue != null && aValue.length() >= 2 && (aValue.charAt(0) == 34 && aValue.charAt(aValue.length() - 1) == 34))
			return StringHelper.substring(aValue, 1, aValue.length() - 2);

		return aValue;
	}

	public static String escape(String aValue) {
		// The five replacements run innermost first, so each pass works on the output of the one
		// before it. Reordering them changes the result.
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(aValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String unescape(String aValue) {
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(aValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String valueOf(Object value) {
		// A null value gets the decoded constant instead of calling toString, so null never throws
		// here.
		return value == null ? StringDecoder.decode(new byte[0]) : value.toString();
	}
}
