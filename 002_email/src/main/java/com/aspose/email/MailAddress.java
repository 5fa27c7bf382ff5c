package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Represents the address of an electronic mail sender or recipient (RFC 5322 mailbox).
 */
public class MailAddress implements IMailAddress
{
	private String address = StringHelper.EMPTY;
	private String displayName = StringHelper.EMPTY;
	private String originalAddressString;
	private String addressText;
	private TextEncoding encoding;
	private boolean senderFlag;
	private boolean verified = true;
	private ObjectIdentifier id;
	private ParameterList parameters;

	/**
	 * Initializes a new empty instance of the MailAddress class.
	 */
	public MailAddress()
	{
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified address,
	 * which may hold a display name ("Name &lt;user@host&gt;").
	 *
	 * @param address A string that contains an e-mail address.
	 */
	public MailAddress(String address)
	{
		this(address, null, false);
	}

	/**
	 * Initializes a new instance of the MailAddress class.
	 *
	 * @param address A string that contains an e-mail address.
	 * @param ignoreErrors true to keep a string that is no valid address as it is.
	 */
	public MailAddress(String address, boolean ignoreErrors)
	{
		this(address, null, ignoreErrors);
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified address and display name.
	 *
	 * @param address A string that contains an e-mail address.
	 * @param displayName A string that contains the display name associated with address.
	 */
	public MailAddress(String address, String displayName)
	{
		this(address, displayName, false);
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified address and display name.
	 *
	 * @param address A string that contains an e-mail address.
	 * @param displayName A string that contains the display name associated with address.
	 * @param ignoreErrors true to keep an address that is not valid as it is, false to throw.
	 */
	public MailAddress(String address, String displayName, boolean ignoreErrors)
	{
		if (address == null)
		{
			throw new ArgumentNullException("address");
		}

		this.originalAddressString = address;
		int[] position = { 0 };
		MailAddress parsed = StringHelper.isNullOrEmpty(address.trim()) ? null : parseMailbox(address, position, !ignoreErrors);
		if (parsed != null)
		{
			this.address = parsed.address;
			this.displayName = parsed.displayName;
		}

		if (displayName != null)
		{
			this.displayName = decodeDisplayName(displayName);
		}
	}

	/**
	 * Initializes a new instance of the MailAddress class with an address and display name
	 * that are taken as they are (the display name may hold encoded words).
	 *
	 * @param address The e-mail address.
	 * @param displayName The display name.
	 * @param codePage The code page of the display name; 0 for the default.
	 */
	MailAddress(String address, String displayName, int codePage)
	{
		this.address = address == null ? StringHelper.EMPTY : address.trim();
		this.originalAddressString = address;
		this.displayName = decodeDisplayName(displayName);
		if (codePage != 0)
		{
			this.encoding = CodePageUtils.getEncodingByCodePage(codePage);
		}
	}

	/**
	 * Creates a mail address; the display name is encoded with the specified encoding when written.
	 */
	static MailAddress create(String address, String displayName, TextEncoding encoding)
	{
		MailAddress result = create(address, displayName, true);
		result.encoding = encoding;
		return result;
	}

	/**
	 * Creates a mail address from an address and a display name, either of which may be null.
	 */
	static MailAddress create(String address, String displayName, boolean ignoreErrors)
	{
		return new MailAddress(address == null ? StringHelper.EMPTY : address, displayName, ignoreErrors);
	}

	/**
	 * Creates a mail address without validating it.
	 */
	static MailAddress createUnchecked(String address, String displayName)
	{
		return create(address, displayName, true);
	}

	/**
	 * Parses a mailbox string without validating it.
	 */
	static MailAddress parseUnchecked(String address)
	{
		return create(address, null, true);
	}

	/**
	 * Parses a mailbox string.
	 */
	static MailAddress parse(String address, String displayName, boolean ignoreErrors)
	{
		return create(address, displayName, ignoreErrors);
	}

	/**
	 * Converts a string to a MailAddress; null and empty give null.
	 */
	public static MailAddress to_MailAddress(String address)
	{
		if (address == null)
		{
			return null;
		}

		return new MailAddress(address, true);
	}

	/**
	 * Gets the e-mail address (user@host).
	 */
	public final String getAddress()
	{
		return address;
	}

	final void setAddress(String value)
	{
		address = value == null ? StringHelper.EMPTY : value.trim();
		originalAddressString = value;
	}

	/**
	 * Gets or sets the display name.
	 */
	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		displayName = value == null ? StringHelper.EMPTY : value;
	}

	/**
	 * Gets the user part of the address (before the '@').
	 */
	public final String getUser()
	{
		int at = address.lastIndexOf('@');
		return at < 0 ? address : address.substring(0, at);
	}

	/**
	 * Gets the host part of the address (after the '@').
	 */
	public final String getHost()
	{
		int at = address.lastIndexOf('@');
		return at < 0 ? StringHelper.EMPTY : address.substring(at + 1);
	}

	/**
	 * Gets or sets the string the address was made from.
	 */
	public final String getOriginalAddressString()
	{
		return originalAddressString;
	}

	public final void setOriginalAddressString(String value)
	{
		originalAddressString = value;
	}

	/**
	 * Gets or sets the text written for the address part; by default the address in angle brackets.
	 */
	final String getAddressText()
	{
		return addressText != null ? addressText : toAddressString();
	}

	final void setAddressText(String value)
	{
		addressText = value;
	}

	/**
	 * Gets or sets whether the address is the one of a sender that acted for another.
	 */
	final boolean getSenderFlag()
	{
		return senderFlag;
	}

	final void setSenderFlag(boolean value)
	{
		senderFlag = value;
	}

	/**
	 * Gets or sets whether the address was verified.
	 */
	final boolean isVerified()
	{
		return verified;
	}

	final void setVerified(boolean value)
	{
		verified = value;
	}

	/**
	 * Gets the encoding used for the display name when the address is written.
	 */
	final TextEncoding getEncoding()
	{
		return encoding;
	}

	final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	/**
	 * Sets the encoding of the collection or message that holds the address.
	 */
	final void setOwner(TextEncoding owner)
	{
		if (owner != null && encoding == null)
		{
			encoding = owner;
		}
	}

	/**
	 * Gets the identifiers the address has on the servers it was read from.
	 */
	public final ObjectIdentifier getId()
	{
		if (id == null)
		{
			id = new ObjectIdentifier();
		}

		return id;
	}

	/**
	 * Gets the calendar parameters (RFC 5545) of the address when it is an organizer or attendee.
	 */
	final ParameterList getParameters()
	{
		if (parameters == null)
		{
			parameters = new ParameterList();
		}

		return parameters;
	}

	/**
	 * Gets the address as an SMTP path (RFC 5321): the address in angle brackets.
	 */
	final String getSmtpAddress()
	{
		return toAddressString();
	}

	/**
	 * Gets whether the address has a display name.
	 */
	final boolean hasName()
	{
		return !StringHelper.isNullOrEmpty(displayName);
	}

	/**
	 * Gets the address in angle brackets.
	 */
	final String toAddressString()
	{
		return "<" + address + ">";
	}

	/**
	 * Returns the display name followed by the address in angle brackets, after the given prefix.
	 */
	final String formatWith(String prefix)
	{
		String text = hasName() ? quoteDisplayName(displayName) + " " + toAddressString() : address;
		return prefix == null ? text : prefix + text;
	}

	/**
	 * Returns the address in the form written to a message header: the display name is quoted where it
	 * holds special characters and encoded (RFC 2047) where it holds non-ASCII characters.
	 */
	final String toEncodedString()
	{
		if (!hasName())
		{
			return address;
		}

		String name = MimeHeaderCodec.encodeHeaderIfNeeded(displayName, encoding, false);
		if (name.equals(displayName))
		{
			name = quoteDisplayName(displayName);
		}

		return name + " " + toAddressString();
	}

	/**
	 * Creates a copy of this address.
	 */
	final MailAddress copy()
	{
		MailAddress result = new MailAddress();
		result.address = address;
		result.displayName = displayName;
		result.originalAddressString = originalAddressString;
		result.addressText = addressText;
		result.encoding = encoding;
		result.senderFlag = senderFlag;
		result.verified = verified;
		result.id = id;
		result.parameters = parameters;
		return result;
	}

	final MailAddress deepCopy()
	{
		return copy();
	}

	@Override
	public String toString()
	{
		if (!hasName())
		{
			return address;
		}

		return quoteDisplayName(displayName) + " " + toAddressString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MailAddress))
		{
			return false;
		}

		return address.equalsIgnoreCase(((MailAddress) obj).address);
	}

	@Override
	public int hashCode()
	{
		return address.toLowerCase().hashCode();
	}

	private static String decodeDisplayName(String name)
	{
		if (name == null)
		{
			return StringHelper.EMPTY;
		}

		name = name.trim();
		if (name.length() >= 2 && name.charAt(0) == '"' && name.charAt(name.length() - 1) == '"')
		{
			name = unquote(name.substring(1, name.length() - 1));
		}

		return MimeHeaderCodec.containsEncodedWord(name) ? MimeHeaderCodec.decodeEncodedWords(name) : name;
	}

	private static String unquote(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length())
			{
				c = text.charAt(++i);
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private static String quoteDisplayName(String name)
	{
		boolean needsQuotes = false;
		for (int i = 0; i < name.length() && !needsQuotes; i++)
		{
			needsQuotes = "()<>[]:;@\\,.\"".indexOf(name.charAt(i)) >= 0;
		}

		if (!needsQuotes || (name.length() >= 2 && name.charAt(0) == '"' && name.charAt(name.length() - 1) == '"'))
		{
			return name;
		}

		StringBuilder sb = new StringBuilder(name.length() + 2).append('"');
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c == '"' || c == '\\')
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.append('"').toString();
	}

	/**
	 * Parses one mailbox (RFC 5322 section 3.4) of an address list, starting at position[0]. On return
	 * position[0] is at the comma that ends the mailbox, or at the end of the text.
	 *
	 * @param text The address list.
	 * @param position The start position; receives the end position.
	 * @param strict true to throw a FormatException when the mailbox is not valid.
	 * @return The mailbox, or null when only separators and white space are left.
	 */
	static MailAddress parseMailbox(String text, int[] position, boolean strict)
	{
		int i = position[0];
		int length = text.length();
		StringBuilder phrase = new StringBuilder();
		StringBuilder bare = new StringBuilder();
		StringBuilder comment = new StringBuilder();
		String angle = null;
		boolean any = false;

		while (i < length)
		{
			char c = text.charAt(i);
			if (c == ',' || c == ';')
			{
				if (any)
				{
					break;
				}
				i++;
				continue;
			}

			if (c == '"')
			{
				int end = i + 1;
				StringBuilder quoted = new StringBuilder();
				while (end < length && text.charAt(end) != '"')
				{
					if (text.charAt(end) == '\\' && end + 1 < length)
					{
						end++;
					}
					quoted.append(text.charAt(end));
					end++;
				}
				if (end >= length && strict)
				{
					throw new FormatException("An unterminated quoted string was found in the address.");
				}
				appendWord(phrase, quoted.toString());
				bare.append('"').append(quoted).append('"');
				i = Math.min(end + 1, length);
				any = true;
				continue;
			}

			if (c == '(')
			{
				int depth = 1;
				int end = i + 1;
				StringBuilder inner = new StringBuilder();
				while (end < length && depth > 0)
				{
					char d = text.charAt(end);
					if (d == '\\' && end + 1 < length)
					{
						inner.append(text.charAt(++end));
					}
					else if (d == '(')
					{
						depth++;
						inner.append(d);
					}
					else if (d == ')')
					{
						if (--depth > 0)
						{
							inner.append(d);
						}
					}
					else
					{
						inner.append(d);
					}
					end++;
				}
				if (depth > 0 && strict)
				{
					throw new FormatException("An unterminated comment was found in the address.");
				}
				appendWord(comment, inner.toString().trim());
				i = end;
				continue;
			}

			if (c == '<')
			{
				int end = text.indexOf('>', i + 1);
				if (end < 0)
				{
					if (strict)
					{
						throw new FormatException("An unterminated angle address was found in the address.");
					}
					end = length;
				}
				angle = text.substring(i + 1, end).trim();
				// drop an obsolete route (@a,@b:)
				int colon = angle.indexOf(':');
				if (angle.startsWith("@") && colon > 0)
				{
					angle = angle.substring(colon + 1).trim();
				}
				i = Math.min(end + 1, length);
				any = true;
				continue;
			}

			if (c == ':' && angle == null && bare.indexOf("@") < 0)
			{
				// group name: the mailboxes follow the colon
				phrase.setLength(0);
				bare.setLength(0);
				comment.setLength(0);
				any = false;
				i++;
				continue;
			}

			if (Character.isWhitespace(c))
			{
				if (phrase.length() > 0 && phrase.charAt(phrase.length() - 1) != ' ')
				{
					phrase.append(' ');
				}
				i++;
				continue;
			}

			int start = i;
			while (i < length && "\",;(<:".indexOf(text.charAt(i)) < 0 && !Character.isWhitespace(text.charAt(i)))
			{
				i++;
			}
			if (i == start)
			{
				// a colon after an address part: keep it as text
				i++;
			}
			String atom = text.substring(start, i);
			appendWord(phrase, atom);
			bare.append(atom);
			any = true;
		}

		position[0] = i;
		if (!any)
		{
			return null;
		}

		MailAddress result = new MailAddress();
		if (angle != null)
		{
			result.address = angle;
			String name = phrase.toString().trim();
			result.displayName = name.length() == 0 ? comment.toString() : name;
		}
		else
		{
			result.address = bare.toString().trim();
			result.displayName = comment.toString();
		}

		if (MimeHeaderCodec.containsEncodedWord(result.displayName))
		{
			result.displayName = MimeHeaderCodec.decodeEncodedWords(result.displayName);
		}

		// "<>" is the null reverse-path (RFC 5321 section 4.1.2), which is valid
		if (strict && !(angle != null && angle.length() == 0) && !isValidAddress(result.address))
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}

		return result;
	}

	private static void appendWord(StringBuilder sb, String word)
	{
		if (word.length() == 0)
		{
			return;
		}
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ')
		{
			sb.append(' ');
		}
		sb.append(word);
	}

	/**
	 * Checks an addr-spec: a local part and a domain joined by '@', without white space or controls.
	 */
	static boolean isValidAddress(String addr)
	{
		if (addr == null)
		{
			return false;
		}

		int at = addr.lastIndexOf('@');
		if (at <= 0 || at == addr.length() - 1)
		{
			return false;
		}

		String domain = addr.substring(at + 1);
		if (domain.startsWith(".") || domain.endsWith(".") || domain.contains(".."))
		{
			return false;
		}

		for (int i = 0; i < addr.length(); i++)
		{
			char c = addr.charAt(i);
			if (c <= ' ' || c == 127 || (i > at && "()<>,;:\\\"".indexOf(c) >= 0))
			{
				return false;
			}
		}

		return true;
	}
}
