/*
 * Turns a byte buffer of vCard-style text into a VCardPropertyList. The constructor parses the
 * buffer into name and value lines through MetadataScanner. buildProperties then maps each line in
 * one of three ways: a name in the template table becomes a copy of that template, name,
 * telephone, address and URL lines are gathered into aggregate objects that are appended at the
 * end, and any other line not on the ignore list becomes a generic property. The aggregate fields
 * live on the reader and are never cleared, so each further buildProperties call adds the
 * telephone and URL entries again. Static methods read one card from a stream or file through
 * VCardFile.loadCard, split a stream into several cards, and write a property list as one card.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class VCardReader
{
	public VCardReader(byte[] buffer)
	{
		// A null buffer is rejected before any table is built, so parsing never sees null.
		ArgumentGuard.checkNotNull(buffer, StringDecoder.decode(new byte []{}));
		// Template table: each recognised name maps to a VCardProperty that buildProperties
		// duplicates for every matching line.
		this.propertiesByName = new Dictionary<String, VCardProperty>();
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		this.propertiesByName.addItem(StringDecoder.decode(new byte []{}), new VCardProperty(StringDecoder.decode(new byte []{})));
		// Names on this list fall through every classifier in buildProperties and produce no
		// property at all.
		this.ignoredNames = new List<String>();
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		this.ignoredNames.addItem("");
		this.ignoredNames.addItem(StringDecoder.decode(new byte []{}));
		// Parsing happens here, at construction. Only the parsed lines are kept, not the buffer.
		List<VCardPropertyLine> l = VCardReader.parseLines(buffer);
		this.properties = l;
	}

	public VCardReader(byte[] buffer, byte[] photo, String photoName)
	{
		this(buffer);
		// A null or zero-length photo leaves the photo field null, so buildProperties emits no
		// photo property.
		if (photo != null && photo.length > 0)
		{
			this.photo = new VCardPhoto();
			this.photo.setData(photo);
			// The photo name is looked up in the shared index. A name outside the first five
			// positions matches no case, so no type is set and VCardPhoto keeps its initial type.
			final int item = VCardReader.typeIndex.indexOf(photoName);
			switch (item)
			{
				case 0:
					this.photo.setPhotoType(11);
					break;
				case 1:
					this.photo.setPhotoType(3);
					break;
				case 2:
					this.photo.setPhotoType(0);
					break;
				case 3:
					this.photo.setPhotoType(8);
					break;
				case 4:
					this.photo.setPhotoType(2);
					break;
			}
		}
	}

	/**
	 * Returns an empty list when the scanner finds no metadata start. Otherwise it collects
	 * entries in source order until parseEntry returns null.
	 */
	private static List<VCardPropertyLine> parseLines(byte[] text)
	{
		List<VCardPropertyLine> result = new List<VCardPropertyLine>();
		int position = 0;
		int length = 0;
		{
			// The one-element arrays stand in for by-reference arguments. The scanner writes the
			// new position and length into slot 0, and these are copied back so the next call
			// resumes where the last one stopped.
			int[] pos = new int[]{position};
			int[] len = new int[]{length};
			boolean found = MetadataScanner.findMetadataLength(text, pos, len);
			int outPos = pos[0];
			int outLen = len[0];
			position = outPos;
			length = outLen;
			if (!found)
			{
				return result;
			}
		}
		VCardPropertyLine line;
		{
			int[] pos = new int[]{position};
			int[] len = new int[]{length};
			line = MetadataScanner.parseEntry(text, pos, len);
			int outPos = pos[0];
			int outLen = len[0];
			position = outPos;
			length = outLen;
		}
		// parseEntry returning null is the only way out of the loop, so the scanner must advance
		// the position on every non-null entry.
		while (line != null)
		{
			result.addItem(line);
			{
				int[] pos = new int[]{position};
				int[] len = new int[]{length};
				line = MetadataScanner.parseEntry(text, pos, len);
				int outPos = pos[0];
				int outLen = len[0];
				position = outPos;
				length = outLen;
			}
		}
		return result;
	}

	private Dictionary<String, VCardProperty> propertiesByName;
	private List<String> ignoredNames;
	/**
	 * Parsed lines in source order. buildProperties walks them in this order.
	 */
	private List<VCardPropertyLine> properties;
	/**
	 * The aggregates stay null until the first matching line arrives. The add methods skip them
	 * while they are null.
	 */
	private VCardDeliveryAddressCollection addresses;
	private VCardTelephoneNumberCollection telephones;
	private VCardUrlCollection urls;
	private VCardFullName fullName;
	private VCardPhoto photo;

	public final VCardPropertyList buildProperties()
	{
		VCardPropertyList result = new VCardPropertyList();
		for (VCardPropertyLine line : this.properties)
		{
			// Only this rewritten form of the name is checked against the template table. The
			// classifier tests below use the raw name.
			String name = StringCipher.replace(line.getName(), StringDecoder.decode(new byte []{}), StringHelper.IGNORE_CASE);
			if (this.propertiesByName.containsKey(name))
			{
				// Duplicating keeps the shared template untouched, so two lines with the same name
				// yield two properties with their own text.
				VCardProperty property = this.propertiesByName.get_Item(name).duplicate();
				property.setText(line.getValue());
				result.addItem(property);
			}
			else
			{
				// The tests run in this order, and a name that passes more than one test goes to
				// the first branch that matches.
				if (VCardReader.isNameField(line.getName()))
				{
					this.readNameField(line);
				}
				else if (VCardReader.isTelephoneType(line.getName()))
				{
					this.readTelephone(line);
				}
				else if (VCardReader.isAddressField(line.getName()))
				{
					this.readAddress(line);
				}
				else if (VCardReader.isUrlField(line.getName()))
				{
					this.readUrl(line);
				}
				else if (!this.ignoredNames.containsItem(line.getName()))
				{
					// Unrecognised names become a property whose name is the normalised line name
					// formatted into a fixed pattern. The value is kept as text.
					VCardProperty property = new VCardProperty(StringHelper.format(StringDecoder.decode(new byte []{}), new Object[] { StringHelper.normalize(line.getName()) }));
					property.setText(line.getValue());
					result.addItem(property);
				}
			}
		}
		// The aggregates come after every per-line property, whatever their place in the source.
		// The order is full name, telephones, addresses, URLs, then the photo.
		this.addFullName(result);
		this.addTelephones(result);
		this.addAddresses(result);
		this.addUrls(result);
		if (this.photo != null)
		{
			result.addItem(this.photo.toProperty(StringDecoder.decode(new byte []{})));
		}
		return result;
	}

	private void addFullName(VCardPropertyList result)
	{
		if (this.fullName != null)
		{
			result.addItem(this.fullName.toProperty());
		}
	}

	private static boolean isNameField(String name)
	{
		// The prefix test and the two exact tests are case-sensitive, unlike the case-insensitive
		// comparisons in readNameField. A name that passes here but matches none of the five names
		// there still creates fullName with no part set.
		return StringHelper.startsWith(name, StringDecoder.decode(new byte []{})) || StringDecoder.decode(new byte []{}).equals(name) || StringDecoder.decode(new byte []{}).equals(name);
	}

	private void readNameField(VCardPropertyLine line)
	{
		// All name lines feed one shared VCardFullName. A later line with the same name overwrites
		// the part set by an earlier one.
		if (this.fullName == null)
		{
			this.fullName = new VCardFullName();
		}
		if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			this.fullName.setGivenName(line.getValue());
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			this.fullName.setFamilyName(line.getValue());
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			this.fullName.setMiddleName(line.getValue());
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			this.fullName.setHonorificPrefixes(line.getValue());
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			this.fullName.setHonorificPostfixes(line.getValue());
		}
	}

	private void addTelephones(VCardPropertyList result)
	{
		if (this.telephones != null)
		{
			for (VCardTelephoneNumber number : this.telephones)
			{
				result.addItem(number.toProperty());
			}
		}
	}

	private static boolean isTelephoneType(String name)
	{
		switch (VCardReader.typeIndex.indexOf(name))
		{
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				{
					return true;
				}
				default:
				{
					return false;
				}
		}
	}

	private void readTelephone(VCardPropertyLine line)
	{
		if (this.telephones == null)
		{
			this.telephones = new VCardTelephoneNumberCollection();
		}
		// Each telephone line makes its own entry, with no merging. Two lines with the same name
		// give two numbers.
		VCardTelephoneNumber number = new VCardTelephoneNumber();
		if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(512);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			// Several names share a type value. Three different names give 1 and two give 4.
			number.setTelephoneType(1);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(1);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(4);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(24);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(8);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(32);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(16);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(1);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(20);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(4);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			number.setTelephoneType(8192);
		}
		// The number is always stored and added, even when no name matched and the type keeps its
		// default.
		number.setTelephoneNumber(line.getValue());
		this.telephones.addItem(number);
	}

	private void addAddresses(VCardPropertyList result)
	{
		if (this.addresses != null)
		{
			for (VCardDeliveryAddress address : this.addresses)
			{
				result.addItem(address.toProperty());
			}
		}
	}

	private static boolean isAddressField(String itemName)
	{
		switch (VCardReader.typeIndex.indexOf(itemName))
		{
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				{
					return true;
				}
				default:
				{
					return false;
				}
		}
	}

	private void readAddress(VCardPropertyLine line)
	{
		if (this.addresses == null)
		{
			this.addresses = new VCardDeliveryAddressCollection();
		}
		// Addresses are merged by type. Example: two lines whose names both give type 16 fill
		// different parts of the one address found by findAddress.
		int addressType = VCardReader.addressTypeOf(line.getName());
		VCardDeliveryAddress address = this.findAddress(addressType);
		if (address == null)
		{
			address = new VCardDeliveryAddress();
			address.setAddressType(addressType);
			// The part is applied before the address joins the collection. A line whose name
			// contains none of the part markers still adds an empty address of its type.
			VCardReader.applyAddressPart(address, line);
			this.addresses.addItem(address);
		}
		else
		{
			VCardReader.applyAddressPart(address, line);
		}
	}

	private static void applyAddressPart(VCardDeliveryAddress address, VCardPropertyLine line)
	{
		// These are substring tests, and the first marker found wins. A name containing two
		// markers sets only the earlier of the two parts.
		if (StringHelper.containsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			address.setLocality(line.getValue());
		}
		else if (StringHelper.containsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			address.setCountryName(line.getValue());
		}
		else if (StringHelper.containsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			address.setPostalCode(line.getValue());
		}
		else if (StringHelper.containsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			address.setRegion(line.getValue());
		}
		else if (StringHelper.containsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			address.setStreet(line.getValue());
		}
	}

	private VCardDeliveryAddress findAddress(int type)
	{
		// A linear scan returns the first address of the given type. readAddress adds a new
		// address only when none is found, so each type has at most one. The collection must
		// already exist.
		for (VCardDeliveryAddress address : this.addresses)
		{
			if (com.aspose.email.system.EnumExtensions.equals(VCardDeliveryAddressType.class, address.getAddressType(), VCardDeliveryAddressType.class, type))
			{
				return address;
			}
		}
		return null;
	}

	private static int addressTypeOf(String itemName)
	{
		// Only an exact case-insensitive match to one of two names gives 16 or 32. Every other
		// address name gives 1, so the parts from all such lines merge into a single type-1
		// address.
		if (StringHelper.equalsIgnoreCase(itemName, StringDecoder.decode(new byte []{})))
		{
			return 16;
		}
		else
		{
			if (StringHelper.equalsIgnoreCase(itemName, StringDecoder.decode(new byte []{})))
			{
				return 32;
			}
			else
			{
				return 1;
			}
		}
	}

	private void addUrls(VCardPropertyList result)
	{
		if (this.urls != null)
		{
			for (VCardUrl url : this.urls)
			{
				result.addItem(url.toProperty());
			}
		}
	}

	private static boolean isUrlField(String name)
	{
		switch (VCardReader.typeIndex.indexOf(name))
		{
			case 32:
			case 33:
			case 34:
				{
					return true;
				}
				default:
				{
					return false;
				}
		}
	}

	private void readUrl(VCardPropertyLine line)
	{
		if (this.urls == null)
		{
			this.urls = new VCardUrlCollection();
		}
		// One entry per URL line. A name matching none of the three comparisons leaves the type at
		// VCardUrl's default.
		VCardUrl url = new VCardUrl();
		if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			url.setUrlType(1);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			url.setUrlType(2);
		}
		else if (StringHelper.equalsIgnoreCase(line.getName(), StringDecoder.decode(new byte []{})))
		{
			url.setUrlType(0);
		}
		url.setUrl(line.getValue());
		this.urls.addItem(url);
	}

	// Positions 0-4 select photo types, 5-16 telephone names, 17-31 address names, 32-34 URL names.
	private static final CaseMapper typeIndex = new CaseMapper(StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}),
			StringDecoder.decode(new byte []{}));

	// The vCard file API: reading the cards of a stream or a file, writing a card.

	static VCardPropertyList read(Stream stream)
	{
		// Passes null as the encoding, which the two-argument overload stores on the load options
		// as it is.
		return read(stream, null);
	}

	static VCardPropertyList read(Stream stream, TextEncoding encoding)
	{
		// Fresh options on every call, so no charset carries over between reads.
		VCardLoadOptions options = new VCardLoadOptions();
		options.setCharset(encoding);
		return VCardFile.loadCard(stream, options);
	}

	static VCardPropertyList read(String filePath)
	{
		return read(filePath, null);
	}

	static VCardPropertyList read(String filePath, TextEncoding encoding)
	{
		// The try/finally disposes the file stream even when loading throws. The result is already
		// a complete list when the stream closes.
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return read(stream, encoding);
		}
		finally
		{
			stream.dispose();
		}
	}

	static VCardPropertyList readFile(String filePath)
	{
		// The same result as read(filePath), with no encoding given.
		return read(filePath, null);
	}

	static VCardPropertyList readFile(String filePath, TextEncoding encoding)
	{
		return read(filePath, encoding);
	}

	/** Reads every card of the stream; a card ends at the END line that closes its BEGIN line. */
	static List<VCardPropertyList> readAll(Stream stream, TextEncoding encoding)
	{
		// One encoding decodes the whole stream and also re-encodes each card below, so every
		// card's bytes match how its text was decoded.
		TextEncoding textEncoding = encoding != null ? encoding : TextEncoding.getUtf8();
		// The whole stream is copied into memory in 4096-byte chunks until read returns 0 or less.
		// The caller's stream is left open.
		MemoryStream copy = new MemoryStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = stream.read(buffer, 0, buffer.length)) > 0)
		{
			copy.write(buffer, 0, count);
		}
		String text = textEncoding.getString(copy.toArray());

		List<VCardPropertyList> result = new List<VCardPropertyList>();
		StringBuilder card = new StringBuilder();
		int depth = 0;
		// A limit of -1 keeps trailing empty strings. Lines keep any carriage return, since only
		// the trimmed copy below is used for tests.
		for (String line : text.split("\n", -1))
		{
			// The tests use a trimmed, upper-cased copy, so indented or lower-case BEGIN/END lines
			// count. Any BEGIN: line raises the depth, not only a vcard one. Example: BEGIN,
			// BEGIN, END leaves the depth at 1, and the card goes on.
			String head = StringHelper.trim(line).toUpperCase();
			if (head.startsWith(BEGIN_LINE))
			{
				depth++;
			}
			// Lines at depth 0, such as text before the first BEGIN or between cards, are dropped.
			if (depth > 0)
			{
				card.append(line).append('\n');
			}
			// The depth is decremented only while positive, so a stray END outside a card leaves
			// it at 0 and emits nothing. Example: BEGIN gives 1, END gives 0, and the card is
			// loaded.
			if (head.startsWith(END_LINE) && depth > 0 && --depth == 0)
			{
				VCardLoadOptions options = new VCardLoadOptions();
				options.setCharset(textEncoding);
				// Each card is loaded on its own from a new memory stream. Clearing the builder
				// afterwards starts the next card empty.
				result.addItem(VCardFile.loadCard(new MemoryStream(textEncoding.getBytes(card.toString())), options));
				card.setLength(0);
			}
		}
		// The text of a card whose depth never returns to zero is discarded without error.
		return result;
	}

	/** Writes the properties as one card, in the version and the text encoding of the options. */
	static void write(Stream stream, VCardPropertyList properties, VCardSaveOptions options)
	{
		// The preferred encoding of the options is used when present. Otherwise UTF-8 is used,
		// including when options is null.
		java.nio.charset.Charset charset = options != null && options.getPreferredTextEncoding() != null
				? options.getPreferredTextEncoding() : java.nio.charset.StandardCharsets.UTF_8;
		StringBuilder text = new StringBuilder();
		text.append(BEGIN_LINE).append(CARD).append(CRLF);
		// The whole list is scanned for a VERSION name, case-insensitively, so a card that already
		// has one is not given a second.
		boolean hasVersion = false;
		for (VCardProperty property : properties)
		{
			hasVersion |= VERSION.equalsIgnoreCase(property.getName());
		}
		if (!hasVersion)
		{
			// With no options the version is 3.0. Any value other than V21 or V40 also writes 3.0.
			// Example: V21 writes VERSION:2.1 directly after the BEGIN line.
			int version = options != null ? options.getVersion() : VCardVersion.V30;
			text.append(VERSION).append(':').append(version == VCardVersion.V21 ? "2.1" : version == VCardVersion.V40 ? "4.0" : "3.0").append(CRLF);
		}
		for (VCardProperty property : properties)
		{
			String line = property.toString();
			text.append(line);
			// CRLF is added only when the property text does not already end in a line feed. This
			// keeps a property ending in "\r\n" from leaving a blank line.
			if (!line.endsWith("\n"))
			{
				text.append(CRLF);
			}
		}
		text.append(END_LINE).append(CARD).append(CRLF);
		// The card is built in memory and written with one call. The stream is neither flushed nor
		// closed here.
		byte[] bytes = text.toString().getBytes(charset);
		stream.write(bytes, 0, bytes.length);
	}

	/**
	 * readAll compares these prefixes against upper-cased lines, so they must stay upper case.
	 * write emits them followed by CARD.
	 */
	private static final String BEGIN_LINE = "BEGIN:";
	private static final String END_LINE = "END:";
	private static final String CARD = "VCARD";
	private static final String VERSION = "VERSION";
	private static final String CRLF = "\r\n";
}
