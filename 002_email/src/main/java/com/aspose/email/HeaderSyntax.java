package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Checks header field names and values against the message syntax: a name is printable US-ASCII without
 * the colon; a value holds no line break other than a folding one (CR LF followed by a space or tab) and,
 * unless non-ASCII text is allowed, only ASCII characters.
 */
final class HeaderSyntax
{
	private HeaderSyntax()
	{
	}

	static boolean isValidName(String name, boolean allowUnicode)
	{
		if (name == null || name.length() == 0)
		{
			return false;
		}

		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c > 127 && allowUnicode)
			{
				continue;
			}

			if (c < 33 || c > 126 || c == ':')
			{
				return false;
			}
		}

		return true;
	}

	static boolean isValidValue(String value, boolean allowUnicode)
	{
		if (value == null)
		{
			return false;
		}

		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c > 127 && !allowUnicode)
			{
				return false;
			}

			if (c == '\r')
			{
				if (i + 2 >= value.length() || value.charAt(i + 1) != '\n'
						|| (value.charAt(i + 2) != ' ' && value.charAt(i + 2) != '\t'))
				{
					return false;
				}
				i++;
			}
			else if (c == '\n')
			{
				return false;
			}
		}

		return true;
	}

	static void validateName(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}

		if (!isValidName(name, false))
		{
			throw new FormatException("An invalid character was found in header name.");
		}
	}
}
