package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads a vCard (RFC 2426, RFC 6350, vCard 2.1) into its list of properties.
 */
final class VCardFile
{
	private static final String BEGIN = "BEGIN";
	private static final String END = "END";
	private static final String QUOTED_PRINTABLE = "QUOTED-PRINTABLE";

	private VCardFile()
	{
	}

	/**
	 * Reads the first vCard of the stream.
	 *
	 * @param stream  The stream, read from its current position.
	 * @param options The load options; null for the defaults.
	 * @return The properties of the card, in the order they appear.
	 */
	static VCardPropertyList loadCard(Stream stream, VCardLoadOptions options)
	{
		TextEncoding encoding = options != null && options.getCharset() != null ? options.getCharset() : TextEncoding.getUtf8();
		String text = encoding.getString(readAll(stream));

		VCardPropertyList result = new VCardPropertyList();
		for (String line : unfold(text))
		{
			int colon = indexOfValueSeparator(line);
			if (colon <= 0)
			{
				continue;
			}

			String head = line.substring(0, colon);
			String value = line.substring(colon + 1);
			if (StringHelper.compare(head, BEGIN, true) == 0)
			{
				continue;
			}
			if (StringHelper.compare(head, END, true) == 0)
			{
				// one card only
				break;
			}

			VCardProperty property = VCardProperty.parse(head);
			property.setValue(value);
			result.addItem(property);
		}
		return result;
	}

	private static byte[] readAll(Stream stream)
	{
		MemoryStream copy = new MemoryStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = stream.read(buffer, 0, buffer.length)) > 0)
		{
			copy.write(buffer, 0, count);
		}
		return copy.toArray();
	}

	// Joins folded lines (a line break followed by a space or a tab, RFC 6350 3.2) and quoted-printable
	// soft line breaks (a line of a quoted-printable property ending with '=').
	private static java.util.List<String> unfold(String text)
	{
		java.util.List<String> lines = new java.util.ArrayList<String>();
		StringBuilder current = null;
		for (String raw : text.split("\r\n|\r|\n", -1))
		{
			if (current != null && raw.length() > 0 && (raw.charAt(0) == ' ' || raw.charAt(0) == '\t'))
			{
				current.append(raw, 1, raw.length());
				continue;
			}
			if (current != null && isSoftBreak(current))
			{
				current.setLength(current.length() - 1);
				current.append(raw);
				continue;
			}
			if (current != null)
			{
				lines.add(current.toString());
			}
			current = new StringBuilder(raw);
		}
		if (current != null)
		{
			lines.add(current.toString());
		}
		return lines;
	}

	private static boolean isSoftBreak(StringBuilder line)
	{
		if (line.length() == 0 || line.charAt(line.length() - 1) != '=')
		{
			return false;
		}
		int colon = indexOfValueSeparator(line.toString());
		return colon > 0 && StringHelper.toUpperInvariant(line.substring(0, colon)).indexOf(QUOTED_PRINTABLE) >= 0;
	}

	// The first colon outside double quotes separates the name and parameters from the value.
	private static int indexOfValueSeparator(String line)
	{
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (c == '"')
			{
				quoted = !quoted;
			}
			else if (c == ':' && !quoted)
			{
				return i;
			}
		}
		return -1;
	}
}
