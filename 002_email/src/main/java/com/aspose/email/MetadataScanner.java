package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * <p>
 * Scans the text metadata (vCard / vCalendar content lines, RFC 2425) kept in a byte buffer:
 * finds where it starts and how long it is, then reads it one unfolded content line at a time.
 * A line "NAME;PARAMS:VALUE" gives the name NAME and the value "PARAMS:VALUE";
 * a line "NAME:VALUE" gives the name NAME and the value VALUE.
 * </p>
 */
final class MetadataScanner
{
	private static final byte[] BEGIN = { 'B', 'E', 'G', 'I', 'N', ':' };

	private MetadataScanner()
	{
	}

	/**
	 * Finds the metadata in the buffer.
	 *
	 * @param data   The buffer.
	 * @param offset Receives the offset of the first content line.
	 * @param length Receives the length of the metadata from that offset.
	 * @return true when the buffer holds metadata.
	 */
	static boolean findMetadataLength(byte[] data, int[] offset, int[] length)
	{
		offset[0] = 0;
		length[0] = 0;
		if (data == null || data.length == 0)
		{
			return false;
		}

		int start = 0;
		if (data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf)
		{
			start = 3;
		}

		int begin = indexOfBegin(data, start);
		if (begin >= 0)
		{
			start = begin;
		}

		// the text ends at the first NUL byte (binary containers pad their records)
		int end = start;
		while (end < data.length && data[end] != 0)
		{
			end++;
		}

		offset[0] = start;
		length[0] = end - start;
		return length[0] > 0;
	}

	/**
	 * Reads the next content line and moves past it.
	 *
	 * @param data   The buffer.
	 * @param offset The offset of the line; receives the offset of the next one.
	 * @param length The length of the rest of the metadata; receives the rest after the line.
	 * @return The line, or null when no line is left.
	 */
	static VCardPropertyLine parseEntry(byte[] data, int[] offset, int[] length)
	{
		while (true)
		{
			int pos = offset[0];
			int end = pos + length[0];
			if (data == null || pos >= end)
			{
				return null;
			}

			StringBuilder line = new StringBuilder();
			int lineStart = pos;
			while (pos < end)
			{
				byte b = data[pos];
				if (b == '\r' || b == '\n')
				{
					line.append(decode(data, lineStart, pos));
					if (b == '\r' && pos + 1 < end && data[pos + 1] == '\n')
					{
						pos++;
					}
					pos++;
					// a line starting with a space or a tab continues the previous one (folding)
					if (pos < end && (data[pos] == ' ' || data[pos] == '\t'))
					{
						pos++;
						lineStart = pos;
						continue;
					}
					lineStart = -1;
					break;
				}
				pos++;
			}
			if (lineStart >= 0)
			{
				line.append(decode(data, lineStart, pos));
			}

			length[0] -= pos - offset[0];
			offset[0] = pos;

			String text = line.toString();
			if (text.trim().length() == 0)
			{
				continue;
			}

			int separator = -1;
			for (int i = 0; i < text.length(); i++)
			{
				char c = text.charAt(i);
				if (c == ':' || c == ';')
				{
					separator = i;
					break;
				}
			}

			VCardPropertyLine entry = new VCardPropertyLine();
			if (separator < 0)
			{
				entry.setName(text.trim());
				entry.setValue("");
			}
			else
			{
				entry.setName(text.substring(0, separator).trim());
				entry.setValue(text.substring(separator + 1));
			}
			return entry;
		}
	}

	private static String decode(byte[] data, int start, int end)
	{
		return new String(data, start, end - start, StandardCharsets.UTF_8);
	}

	private static int indexOfBegin(byte[] data, int start)
	{
		for (int i = start; i + BEGIN.length <= data.length; i++)
		{
			if (data[i] == 0)
			{
				return -1;
			}
			boolean match = true;
			for (int j = 0; j < BEGIN.length; j++)
			{
				if (Character.toUpperCase((char) (data[i + j] & 0xff)) != BEGIN[j])
				{
					match = false;
					break;
				}
			}
			if (match)
			{
				return i;
			}
		}
		return -1;
	}
}
