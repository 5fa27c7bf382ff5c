/*
 * Turns a Content-Type value into a lower-cased media type and a parameter dictionary, and turns
 * it back into text. The constructor runs parse, which skips white space and parenthesised
 * comments, reads the type/subtype tokens, then reads the parameters. RFC 2231 sections of one
 * name are gathered by section number, and the names are joined in the order they first appear;
 * extended values are percent-decoded using the charset given in section 0. toString returns the
 * given text until a setter or the dictionary marks a change, or the text holds CR or LF; in those
 * cases it rebuilds the text. equals and hashCode both work on that text, ignoring case.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a MIME protocol Content-Type header (RFC 2045 section 5, parameters as in RFC 2231).
 */
public class ContentType
{
	private static final String DEFAULT_MEDIA_TYPE = "application/octet-stream";
	private static final String CHARSET = "charset";
	private static final String BOUNDARY = "boundary";
	private static final String NAME = "name";

	private String mediaType;
	private TrackingStringDictionary parameters;
	private String serialized;
	/**
	 * Set by the setters. Together with the dictionary's own modified flag, it tells toString to
	 * rebuild the serialized text instead of returning it.
	 */
	private boolean modified;

	/**
	 * Initializes a new instance of the ContentType class with the default media type.
	 */
	public ContentType()
	{
		this(DEFAULT_MEDIA_TYPE);
	}

	/**
	 * Initializes a new instance of the ContentType class from a Content-Type header value.
	 *
	 * @param contentType A string such as "text/plain; charset=us-ascii".
	 */
	public ContentType(String contentType)
	{
		this(contentType, false);
	}

	/**
	 * Initializes a new instance of the ContentType class from a Content-Type header value.
	 *
	 * @param contentType The header value.
	 * @param ignoreErrors true to keep what can be read of a malformed value instead of throwing.
	 */
	ContentType(String contentType, boolean ignoreErrors)
	{
		if (contentType == null)
		{
			throw new ArgumentNullException("contentType");
		}

		// An empty value passes only with ignoreErrors. The type token is then empty, so parse
		// falls back to the default media type.
		if (contentType.length() == 0 && !ignoreErrors)
		{
			throw new ArgumentException("This property cannot be set to an empty string.", "contentType");
		}

		parse(contentType, ignoreErrors);
		// Kept exactly as given, so toString returns the caller's own text until something
		// changes.
		serialized = contentType;
		modified = false;
	}

	/**
	 * Gets or sets the media type ("type/subtype") of the content.
	 */
	public final String getMediaType()
	{
		return mediaType;
	}

	public final void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		String trimmed = value.trim();
		int slash = trimmed.indexOf('/');
		// Because '/' is not a token character, exactly one slash is allowed: "/plain" and "text/"
		// fail on the slash position, and "a/b/c" fails because the subtype "b/c" is not a token.
		if (slash <= 0 || slash == trimmed.length() - 1 || !isToken(trimmed.substring(0, slash)) || !isToken(trimmed.substring(slash + 1)))
		{
			throw new FormatException("The specified media type is invalid.");
		}

		// Stored lower-cased: " Text/HTML " becomes "text/html".
		mediaType = trimmed.toLowerCase();
		modified = true;
	}

	/**
	 * Gets the parameters of the content type.
	 */
	public final TrackingStringDictionary getParameters()
	{
		if (parameters == null)
		{
			parameters = new TrackingStringDictionary();
		}

		return parameters;
	}

	/**
	 * Gets or sets the charset parameter.
	 */
	public final String getCharSet()
	{
		return getParameters().get_Item(CHARSET);
	}

	public final void setCharSet(String value)
	{
		setParameter(CHARSET, value);
	}

	/**
	 * Gets or sets the boundary parameter of a multipart content type.
	 */
	public final String getBoundary()
	{
		return getParameters().get_Item(BOUNDARY);
	}

	public final void setBoundary(String value)
	{
		setParameter(BOUNDARY, value);
	}

	/**
	 * Gets or sets the name parameter; encoded words (RFC 2047) are decoded and non-ASCII names are encoded.
	 */
	public final String getName()
	{
		String value = getParameters().get_Item(NAME);
		if (value != null && MimeHeaderCodec.containsEncodedWord(value))
		{
			return MimeHeaderCodec.decodeEncodedWords(value);
		}

		return value;
	}

	public final void setName(String value)
	{
		// A null or empty name removes the parameter instead of storing an empty value.
		if (StringHelper.isNullOrEmpty(value))
		{
			setParameter(NAME, null);
		}
		else
		{
			setParameter(NAME, MimeHeaderCodec.encodeHeaderIfNeeded(value, null, false));
		}
	}

	/**
	 * Gets whether the media type is text/plain.
	 */
	final boolean isPlainText()
	{
		return "text/plain".equalsIgnoreCase(mediaType);
	}

	/**
	 * Creates a copy of this content type.
	 */
	final ContentType copy()
	{
		// The new instance first parses the default type, then has its fields overwritten. Keys
		// are copied one by one, so the copy gets its own dictionary.
		ContentType result = new ContentType(DEFAULT_MEDIA_TYPE);
		result.mediaType = mediaType;
		for (String key : getParameters().getKeyList())
		{
			result.getParameters().set_Item(key, parameters.get_Item(key));
		}
		result.serialized = serialized;
		result.modified = modified;
		// The set_Item calls above mark the copy's dictionary as modified; this restores the
		// source's flag so both objects rebuild their text under the same conditions.
		result.getParameters().setModified(getParameters().isModified());
		return result;
	}

	private void setParameter(String name, String value)
	{
		if (value == null)
		{
			// Removing a name that is absent changes nothing in the dictionary, but modified is
			// still set below.
			if (getParameters().containsKey(name))
			{
				getParameters().remove(name);
			}
		}
		else
		{
			getParameters().set_Item(name, value);
		}
		modified = true;
	}

	/**
	 * Returns the header value: the media type followed by the parameters, quoted where needed.
	 */
	@Override
	public String toString()
	{
		// A CR or LF in the stored text forces a rebuild. Folded input therefore comes back on one
		// line, because parse drops the folding.
		if (serialized == null || modified || (parameters != null && parameters.isModified())
			|| serialized.indexOf('\r') >= 0 || serialized.indexOf('\n') >= 0)
		{
			StringBuilder sb = new StringBuilder(mediaType);
			for (String key : getParameters().getKeyList())
			{
				sb.append("; ").append(key).append('=');
				String value = parameters.get_Item(key);
				if (value == null)
				{
					value = StringHelper.EMPTY;
				}

				// Non-ASCII values are encoded first. The result is written bare only if it is a
				// token; otherwise it is quoted with '"' and '\' backslash-escaped. For example, a
				// b gives "a b", and an empty value gives "".
				value = MimeHeaderCodec.encodeHeaderIfNeeded(value, null, false);
				if (value.length() > 0 && isToken(value))
				{
					sb.append(value);
				}
				else
				{
					sb.append('"');
					for (int i = 0; i < value.length(); i++)
					{
						char c = value.charAt(i);
						if (c == '"' || c == '\\')
						{
							sb.append('\\');
						}
						sb.append(c);
					}
					sb.append('"');
				}
			}

			serialized = sb.toString();
			modified = false;
			// Clearing both flags lets the next call return the cached text unchanged.
			getParameters().setModified(false);
		}

		return serialized;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContentType))
		{
			return false;
		}

		// Compares the serialized forms ignoring case, so parameter order matters. hashCode
		// lower-cases the same text, which gives equal objects equal hashes.
		return toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().toLowerCase().hashCode();
	}

	/**
	 * Checks whether the text is an RFC 2045 token (no white space, controls or tspecials).
	 */
	private static boolean isToken(String text)
	{
		if (text.length() == 0)
		{
			return false;
		}

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Rejects controls and space, DEL and every non-ASCII character, and the tspecials.
			if (c <= ' ' || c >= 127 || "()<>@,;:\\\"/[]?=".indexOf(c) >= 0)
			{
				return false;
			}
		}

		return true;
	}

	private void parse(String text, boolean ignoreErrors)
	{
		parameters = new TrackingStringDictionary();
		int[] pos = { 0 };
		skipSpaceAndComments(text, pos);
		String type = readToken(text, pos);
		skipSpaceAndComments(text, pos);
		String subtype = StringHelper.EMPTY;
		if (pos[0] < text.length() && text.charAt(pos[0]) == '/')
		{
			pos[0]++;
			skipSpaceAndComments(text, pos);
			subtype = readToken(text, pos);
		}

		// With ignoreErrors, a missing subtype keeps the bare type: "text" or "text/" gives
		// "text".
		if (type.length() == 0 || subtype.length() == 0)
		{
			if (!ignoreErrors)
			{
				throw new FormatException("The specified content type is invalid.");
			}

			mediaType = type.length() == 0 ? DEFAULT_MEDIA_TYPE : (subtype.length() == 0 ? type.toLowerCase() : (type + "/" + subtype).toLowerCase());
		}
		else
		{
			mediaType = (type + "/" + subtype).toLowerCase();
		}

		// parameters; RFC 2231 sections (name*0, name*1*) are collected and joined afterwards
		Map<String, TreeMap<Integer, String[]>> sections = new TreeMap<String, TreeMap<Integer, String[]>>();
		java.util.List<String> order = new java.util.ArrayList<String>();
		while (true)
		{
			skipSpaceAndComments(text, pos);
			if (pos[0] >= text.length())
			{
				break;
			}

			if (text.charAt(pos[0]) == ';')
			{
				pos[0]++;
				skipSpaceAndComments(text, pos);
			}
			// else a ';' is missing: what follows is read as a parameter all the same

			String name = readToken(text, pos);
			if (name.length() == 0)
			{
				// An empty name means the loop stands on a character that ends tokens, such as '='
				// or '/'. That character is stepped over so the loop advances. A ';' is left for
				// the next round to consume.
				if (pos[0] < text.length() && text.charAt(pos[0]) != ';')
				{
					// a stray character
					pos[0]++;
				}
				continue;
			}

			skipSpaceAndComments(text, pos);
			// A name with no '=' after it is dropped, and reading goes on from the character after
			// the name.
			if (pos[0] >= text.length() || text.charAt(pos[0]) != '=')
			{
				continue;
			}

			pos[0]++;
			skipSpaceAndComments(text, pos);
			String value;
			if (pos[0] < text.length() && text.charAt(pos[0]) == '"')
			{
				value = readQuoted(text, pos);
			}
			else
			{
				int start = pos[0];
				// An unquoted value runs to the next ';' or white space, so it may contain '=' or
				// '"'.
				while (pos[0] < text.length() && text.charAt(pos[0]) != ';' && !Character.isWhitespace(text.charAt(pos[0])))
				{
					pos[0]++;
				}
				value = text.substring(start, pos[0]);
			}

			String key = name.toLowerCase();
			// A trailing '*' marks a percent-encoded value, and a "*n" before it gives the
			// section. For example, "Title*1*" becomes key "title", section 1, extended. If the
			// text after the star is not a number, the section is 0 and the key keeps its star, so
			// "a*b" stays "a*b".
			boolean extended = key.endsWith("*");
			if (extended)
			{
				key = key.substring(0, key.length() - 1);
			}

			int section = 0;
			int star = key.indexOf('*');
			if (star > 0)
			{
				try
				{
					section = Integer.parseInt(key.substring(star + 1));
					key = key.substring(0, star);
				}
				catch (NumberFormatException e)
				{
					section = 0;
				}
			}

			if (!sections.containsKey(key))
			{
				sections.put(key, new TreeMap<Integer, String[]>());
				order.add(key);
			}
			// The TreeMap orders sections by number, whatever their order in the text. A repeated
			// name and section replaces the earlier value.
			sections.get(key).put(section, new String[] { value, extended ? "*" : "" });
		}

		// Names are written in first-seen order from order, not in the alphabetical order of
		// sections.
		for (String key : order)
		{
			String charset = null;
			StringBuilder joined = new StringBuilder();
			ByteArrayOutputStream pending = new ByteArrayOutputStream();
			for (Map.Entry<Integer, String[]> entry : sections.get(key).entrySet())
			{
				String value = entry.getValue()[0];
				boolean extended = entry.getValue()[1].length() != 0;
				if (!extended)
				{
					// Bytes already decoded are turned into text before the plain piece, so pieces
					// stay in order.
					flushPending(pending, charset, joined);
					joined.append(value);
					continue;
				}

				// Only section 0 may carry the charset'language' prefix. For example,
				// "utf-8'en'%C3%A9" sets charset "utf-8" and leaves "%C3%A9"; the language is
				// dropped.
				if (entry.getKey() == 0)
				{
					int first = value.indexOf('\'');
					int second = first < 0 ? -1 : value.indexOf('\'', first + 1);
					if (second > 0)
					{
						charset = value.substring(0, first);
						value = value.substring(second + 1);
					}
				}

				for (int i = 0; i < value.length(); i++)
				{
					char c = value.charAt(i);
					// An escape needs two hex digits after '%': "%41" writes byte 0x41. Any other
					// character writes its low 8 bits.
					if (c == '%' && i + 2 < value.length() && Character.digit(value.charAt(i + 1), 16) >= 0 && Character.digit(value.charAt(i + 2), 16) >= 0)
					{
						pending.write(Character.digit(value.charAt(i + 1), 16) * 16 + Character.digit(value.charAt(i + 2), 16));
						i += 2;
					}
					else
					{
						pending.write((byte) c);
					}
				}
			}
			// Bytes from consecutive extended sections are decoded together, so a multibyte
			// sequence split across sections still decodes correctly.
			flushPending(pending, charset, joined);
			parameters.set_Item(key, joined.toString());
		}

		parameters.setModified(false);
	}

	private static void flushPending(ByteArrayOutputStream pending, String charset, StringBuilder target)
	{
		if (pending.size() == 0)
		{
			return;
		}

		Charset cs;
		try
		{
			// No charset means US-ASCII. An unknown or illegal charset name makes Charset.forName
			// throw, and ISO-8859-1 is used instead.
			cs = StringHelper.isNullOrEmpty(charset) ? Charset.forName("US-ASCII") : Charset.forName(charset);
		}
		catch (RuntimeException e)
		{
			cs = Charset.forName("ISO-8859-1");
		}

		target.append(new String(pending.toByteArray(), cs));
		pending.reset();
	}

	private static String readToken(String text, int[] pos)
	{
		int start = pos[0];
		while (pos[0] < text.length())
		{
			char c = text.charAt(pos[0]);
			// Unlike isToken, this accepts characters at 127 and above, so non-ASCII parameter
			// names and types are read.
			if (c <= ' ' || "()<>@,;:\\\"/[]?=".indexOf(c) >= 0)
			{
				break;
			}
			pos[0]++;
		}

		return text.substring(start, pos[0]);
	}

	private static String readQuoted(String text, int[] pos)
	{
		StringBuilder sb = new StringBuilder();
		// Skips the opening quote. An unterminated string runs to the end of the text. A backslash
		// takes the next character literally, even a CR or LF, while a bare CR or LF is dropped.
		pos[0]++;
		while (pos[0] < text.length())
		{
			char c = text.charAt(pos[0]++);
			if (c == '"')
			{
				break;
			}

			if (c == '\\' && pos[0] < text.length())
			{
				c = text.charAt(pos[0]++);
			}
			else if (c == '\r' || c == '\n')
			{
				// folding inside a quoted string
				continue;
			}

			sb.append(c);
		}

		return sb.toString();
	}

	private static void skipSpaceAndComments(String text, int[] pos)
	{
		while (pos[0] < text.length())
		{
			char c = text.charAt(pos[0]);
			if (Character.isWhitespace(c))
			{
				pos[0]++;
			}
			else if (c == '(')
			{
				// Comments nest: depth counts every '(', including the first, and the comment ends
				// at the matching ')'. A backslash skips the next character, and an unclosed
				// comment consumes the rest of the text.
				int depth = 0;
				while (pos[0] < text.length())
				{
					char d = text.charAt(pos[0]++);
					if (d == '\\')
					{
						pos[0]++;
					}
					else if (d == '(')
					{
						depth++;
					}
					else if (d == ')' && --depth == 0)
					{
						break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}
}
