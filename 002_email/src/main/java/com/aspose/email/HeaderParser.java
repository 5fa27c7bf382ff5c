package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the lexical parts of MIME header values: tokens (RFC 2045 section 5.1), white space and
 * comments (RFC 5322 section 3.2.2), quoted strings and dates (RFC 5322 section 3.3).
 */
final class HeaderParser
{
	private static final String TSPECIALS = "()<>@,;:\\\"/[]?=";

	private HeaderParser()
	{
	}

	/**
	 * Checks whether the character can be part of a token.
	 */
	static boolean isTokenChar(char c)
	{
		return c > ' ' && c < 127 && TSPECIALS.indexOf(c) < 0;
	}

	/**
	 * Reads the token that starts at index[0] and moves index[0] past it.
	 *
	 * @param text The header value.
	 * @param index The position; receives the position after the token.
	 * @param sink Receives the token when not null.
	 * @return The token; empty when no token starts at the position.
	 */
	static String readToken(String text, int[] index, TextBuffer sink)
	{
		int start = index[0];
		int i = start;
		while (i < text.length() && isTokenChar(text.charAt(i)))
		{
			i++;
		}

		index[0] = i;
		String token = text.substring(start, i);
		if (sink != null)
		{
			sink.append(token);
		}

		return token;
	}

	/**
	 * Moves index[0] past white space, line folding and, when asked, comments.
	 *
	 * @param text The header value.
	 * @param index The position; receives the position of the next other character.
	 * @param skipComments true to skip comments ("(...)", which may nest) too.
	 * @return false when the end of the value is reached.
	 */
	static boolean skipWhiteSpace(String text, int[] index, boolean skipComments)
	{
		int i = index[0];
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
			{
				i++;
			}
			else if (c == '(' && skipComments)
			{
				int depth = 0;
				do
				{
					char d = text.charAt(i++);
					if (d == '\\')
					{
						i++;
					}
					else if (d == '(')
					{
						depth++;
					}
					else if (d == ')')
					{
						depth--;
					}
				}
				while (depth > 0 && i < text.length());
			}
			else
			{
				break;
			}
		}

		index[0] = Math.min(i, text.length());
		return index[0] < text.length();
	}

	/**
	 * Writes the value as a token when it is one, else as a quoted string.
	 */
	static void writeQuoted(String value, TextBuffer writer)
	{
		boolean token = value.length() > 0;
		for (int i = 0; i < value.length() && token; i++)
		{
			token = isTokenChar(value.charAt(i));
		}

		if (token)
		{
			writer.append(value);
			return;
		}

		StringBuilder sb = new StringBuilder(value.length() + 2).append('"');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '"' || c == '\\')
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		writer.append(sb.append('"').toString());
	}

	/**
	 * Parses the date-time (RFC 5322 section 3.3) that starts at index[0], to the end of the value or the
	 * next ';'.
	 *
	 * @param text The header value.
	 * @param index The position; receives the position after the date.
	 * @return The date in universal time.
	 */
	static DateTime parseDate(String text, int[] index)
	{
		int start = index[0];
		int end = text.indexOf(';', start);
		if (end < 0)
		{
			end = text.length();
		}

		String value = text.substring(start, end).trim();
		if (value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
		{
			value = value.substring(1, value.length() - 1);
		}

		if (value.length() == 0)
		{
			throw new FormatException("The date is missing.");
		}

		index[0] = end;
		return MailDateParser.parse(value);
	}

	/**
	 * Formats a date as RFC 5322 date-time, in the given time zone (universal time when null).
	 */
	static String formatDate(DateTime value, TimeZone zone)
	{
		SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
		format.setTimeZone(zone == null ? TimeZone.getTimeZone("UTC") : zone);
		DateTime utc = value.getKind() == DateTime.KIND_UTC ? value : value.toUniversalTime();
		return format.format(DateTime.toJava(utc));
	}
}
