/*
 * Represents an ORGANIZER calendar content line whose value is normalized by extractAddress and
 * stored as a Uri. When the Uri constructor throws, a RawTextValue keeps the text verbatim, so
 * getValue still returns what was set.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;

class TextValueParser extends ContentLine
{
	public TextValueParser()
	{
		super(CalendarProperty.ORGANIZER);
	}

	public TextValueParser(ParameterList parameters, String value)
	{
		super(CalendarProperty.ORGANIZER, parameters);
		setValue(value);
	}

	/**
	 * Overrides both getValue and toString to return the kept text instead of anything the base
	 * Uri would produce.
	 */
	class RawTextValue extends Uri
	{
		private final String text;
		public RawTextValue(String value, int charset)
		{
			super("", charset);
			this.text = value;
		}

		@Override
		public String getValue()
		{
			return text;
		}

		@Override
		public String toString()
		{
			return text;
		}
	}

	private Uri parsedValue;

	@Override
	protected void setValue(String value)
	{
		String value1 = extractAddress(value);
		try
		{
			parsedValue = new Uri(value1, 0);
		}
		catch (Exception e)
		{
			// Any exception from Uri parsing falls back to raw text, so setValue itself does not
			// fail on malformed input.
			parsedValue = new RawTextValue(value1, 0);
		}
	}

	@Override
	protected String getValue()
	{
		// Stays null when the no-argument constructor was used and setValue was never called.
		return parsedValue == null ? null : parsedValue.toString();
	}

	private String extractAddress(String s)
	{
		// Null or empty input is returned unchanged.
		if (StringHelper.isNullOrEmpty(s)) return s;

		String addressPrefix = StringDecoder.decode(new byte[]{});
		// The prefix may occur anywhere in the string; mode 5 is the comparison StringHelper
		// applies.
		int index = StringHelper.indexOf(s, addressPrefix, (short) 5);

		if (index >= 0)
		{
			String rest = StringHelper.substringFrom(s, index + addressPrefix.length());
			if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), rest))
			{
				return rest;
			}
			else
			if (StringHelper.startsWith(rest, StringDecoder.decode(new byte[]{})))
			{
				return rest;
			}
			else
			{
				// For a remaining text of "Name <a@b>", '<' is at 5 and '>' at 9, so the substring
				// starting at 6 with length 3 gives "a@b" and the result is the prefix plus "a@b".
				// The search for '>' starts at the beginning of the remaining text, not after '<'.
				index = StringHelper.indexOf(rest, "<", (short) 5);
				if (index >= 0)
				{
					int end = StringHelper.indexOf(rest, ">", (short) 5);
					if (end >= 0)
					{
						String address = StringHelper.substring(rest, index + 1, end - (index + 1));
						return StringHelper.concat(new String[]{ addressPrefix, address });
					}
				}
			}
		}
		// Input with no prefix, or with no bracketed address after it, is returned whole.
		return s;
	}
}
