/*
 * Holds one vCard property line: a name, an encoded value string, an optional charset, an encoding
 * code, a value location, a parameter string and a list of leftover fields. parse splits a raw
 * line at semicolons, takes the first field as the name and moves recognized encoding, parameter,
 * charset and location fields into members, leaving the rest in values. toString writes these back
 * in a fixed order, then ":" and the value. getText and setText pass the value through a
 * ContentTransformer that CodecFactory picks from the encoding code, while the charset is chosen
 * lazily, as ASCII unless a character above 127 appears.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
*	Represents a property in a VCard.
*
*/
class VCardProperty
{
	 /**
	  * Package-visible so copy and toPropertyWithLocation can assign it directly; it may be null,
	  * which toString treats as an empty name.
	  */
	 String name;

	private String value;

	/**
	 * Null means no charset has been decided yet: getCharset then answers UTF-8, while
	 * setValueWithCharset and detectCharset treat null as undecided and choose one.
	 */
	TextEncoding charset;
	
	/**
	 * Holds the fields left after parse removes the recognized ones; toString appends each
	 * non-empty entry. The reference is final, so copies add items instead of sharing the list.
	 */
	final List<String> values = new List<String>();

	 /**
	  * setValueLocation rejects codes that VCardValueLocation does not define, but copy and
	  * toPropertyWithLocation write this field directly and skip that check.
	  */
	 int valueLocation;

	/**
	 * Code handed to CodecFactory to choose a transformer; parse sets only 0x00, 0x01 or 0x03.
	 */
	private int encoding;

	private String parameters;

	public VCardProperty()
	{
		// A new property starts at encoding code -1, which matches no case in parse or in the
		// toString switch.
		setEncoding(-1);
	}

	public VCardProperty(String name)
	{
		this();
		this.name = name;
	}
	
    /**
     * Get the name of the property
     */
    public final String getName()
    {
        return name;
    }

	public final void setName(String value)
	{
		name = value;
	}

	/**
	*	Gets or Sets the raw, encoded value.
	*
	*/
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	public final int getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(int value)
	{
		encoding = value;
	}

	/**
	 * Never returns null, but it leaves the field null, so a later setValueWithCharset call still
	 * sees the charset as undecided and may pick one.
	 */
	public final TextEncoding getCharset()
	{
		TextEncoding result = charset;

		if (result == null)
		{
			result = TextEncoding.getUtf8();
		}
		return result;
	}
	public final void setCharset(TextEncoding value)
	{
		charset = value;
	}

	public final List<String> getValues()
	{
		return values;
	}
	public final String getValueString()
	{
		return StringHelper.replace(StringHelper.replace(decodeValue(), StringDecoder.decode(new byte[] { }), PlatformInfo.getVersion()), StringDecoder.decode(new byte[] { }), ",");
	}

    /**
     * Get or set the decoded property value
     */
	public final String getText()
	{
		// The result depends on the encoding code and charset at call time, so changing either
		// after setText changes what this returns.
		return decodeValue();
	}
	public final void setText(String value)
	{
		// Besides storing the encoded value, this may set the charset as a side effect through
		// detectCharset.
		encodeValue(value);
	}
	
    /**
     * Get the location of the value of the property. Returns a member of the VCardValueLocation.
     */
	public final int getValueLocation()
	{
		return valueLocation;
	}

	/**
	*	Sets the location of the value
	*
	*/
	public final void setValueLocation(int value)
	{
		// Codes that VCardValueLocation does not define are refused before the field changes.
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(VCardValueLocation.class), value) == false)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
		}
		valueLocation = value;
	}
	
    /**
     * Get or set the parameters of the property.
     */
	public final String getParameters()
	{
		return parameters;
	}
	public final void setParameters(String value)
	{
		parameters = value;
	}
	
    /**
     * Create a copy of an existing VCardProperty object
     */
	public static VCardProperty copy(VCardProperty value)
	{
		// A null source gives a null copy rather than an exception.
		if (value == null)
		{
			return null;
		}
		
	    VCardProperty result = new VCardProperty();
		
		// The field is read directly, not through getCharset, so an undecided charset stays null
		// in the copy instead of becoming UTF-8.
		result.charset = value.charset;
		result.setValue(value.getValue());
		result.setEncoding(value.getEncoding());
		result.name = value.name;
		result.valueLocation = value.valueLocation;
		result.setParameters(value.getParameters());
		for (String item : value.values)
		{
			result.values.addItem(item);
		}
		
		return result;
	}
	
	/**
	 * Creates a copy of this property as a VCardPropertyWithLocation.
	 */
	public final VCardPropertyWithLocation toPropertyWithLocation()
	{
	    VCardPropertyWithLocation result = new VCardPropertyWithLocation();
		
		// As in copy, the raw charset field is taken so that null stays null; the new object
		// starts with its own empty values list.
		result.charset = charset;
		result.setValue(getValue());
		result.setEncoding(getEncoding());
		result.name = name;
		result.valueLocation = valueLocation;
		result.setParameters(getParameters());
		for (String item : values)
		{
			result.values.addItem(item);
		}
		
		return result;
	}

	/**
	 Decodes the raw value with the given charset, unless a charset has already been chosen.
	 */
	final void setValueWithCharset(byte[] rawValue, TextEncoding givenCharset)
	{
		String tempValue;

		// First decoding decides the charset: the trailing CR and LF are trimmed, and the given
		// charset is kept only if some character is above 127. For example, "café" contains é
		// (233), so the given charset is kept, while "cafe" falls back to ASCII.
		if (charset == null)
		{
			// Decode the raw value in given charset and store it
			setValue(StringHelper.trimEnd(givenCharset.getString(rawValue), '\r', '\n'));

			// Characters outside ASCII range mean we need to keep this charset
			for (int i = 0; i < getValue().length(); i++)
			{
				if ((int)getValue().charAt(i) > 127)
				{
					charset = givenCharset;
					break;
				}
			}
			// If not, we use US_ASCII instead.
			if (charset == null)
			{
				setCharset(TextEncoding.getAscii());
			}
			// Returns here so that the value is not decoded a second time by the code below.
			return;
		}
		// If we already have decided on a charset, re-encode this property
		tempValue = charset.getString(rawValue);
		// Once a charset is decided, givenCharset is ignored and the decided charset decodes the
		// bytes, so the property keeps using one charset.
		tempValue = StringHelper.trimEnd(tempValue, '\r', '\n');
		setValue(tempValue);
	}
	
	/**
	 Parses a VCard property from a string.
	 */
	public static VCardProperty parse(String propertyData)
	{
		// Null input throws; an empty string passes this check but yields no fields and is refused
		// just below.
		if (propertyData == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		List<String> fields = new List<String>(Array.toGenericList(splitAtSemicolons(propertyData)));

		if (fields.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}

		final VCardProperty property = new VCardProperty();

		// Starts undecided, so a charset field below or a later setValueWithCharset call can
		// choose the charset.
		property.charset = null;

		property.setName(fields.get_Item(0));
		// The first field is the name and is removed so that the loop only sees the fields after
		// it.
		fields.removeAt(0);
		
		// Recognized fields are collected here and removed after the loop, so the loop never
		// changes the list it is walking.
		List<String> exclude = new List<String>();

		// Remove these entries from the list and use them to populate the property
		for (String field : fields)
		{
			// Only the first prefix that matches is handled. The text after the first '=' is
			// trimmed, upper-cased and looked up in encodingTypes. If a field has no '=', indexOf
			// gives -1, the substring starts at 0 and the whole field is looked up. A lookup that
			// misses falls to default and leaves the field in values.
			if (StringHelper.startsWith(field, StringDecoder.decode(new byte[] { }), (short)5))
			{
				switch (encodingTypes.getIndex(StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(field, StringHelper.indexOf(field, '=') + 1)))))
				{
					case 0:
					case 1:
						property.setEncoding(0x01);
						exclude.addItem(field);
						break;
					case 2:
					case 3:
						property.setEncoding(0x00);
						exclude.addItem(field);
						break;
					case 4:
						property.setEncoding(0x03);
						exclude.addItem(field);
						break;
					default:
						// Do nothing
						break;
				}
			}
			else if (StringHelper.startsWith(field, StringDecoder.decode(new byte[] { }), (short)5))
			{
				// Parameters
				if (StringHelper.indexOf(field, '=') > 0)
				{
					// The parameter string is stored only when '=' is not the first character, but
					// the field leaves values either way; a later parameter field overwrites an
					// earlier one.
					property.setParameters(StringHelper.trim(StringHelper.substring(field, StringHelper.indexOf(field, '=') + 1)));
				}
				exclude.addItem(field);
			}
			else if (StringHelper.startsWith(field, StringDecoder.decode(new byte[] { }), (short)5))
			{
				// Charset
				property.charset = CodePageUtils.getEncodingByName(StringHelper.trim(StringHelper.substring(field, StringHelper.indexOf(field, '=') + 1)));
				// The charset named here becomes the decided charset, so later setValueWithCharset
				// calls decode with it instead of the one they are given.
				exclude.addItem(field);
			}
			else if (StringHelper.startsWith(field, StringDecoder.decode(new byte[] { }), (short)5))
			{
				// Uses the same lookup table as the encoding branch; indexes 5 to 8 map to
				// location codes 0x01, 0x03 and 0x02.
				switch (encodingTypes.getIndex(StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(field, StringHelper.indexOf(field, '=') + 1)))))
				{
					case 5:
						property.setValueLocation(0x01);
						exclude.addItem(field);
						break;
					case 6:
						property.setValueLocation(0x03);
						exclude.addItem(field);
						break;
					case 7:
					case 8:
						property.setValueLocation(0x02);
						exclude.addItem(field);
						break;
					default:
						break;
				}
			}
		}
		

		for (String item : exclude)
		{
			fields.removeItem(item);
		}
		
		// Any field that no prefix and lookup recognized stays as an ordinary value.
		for (String field : fields)
		{
			property.values.addItem(field);
		}
		
		return property;
	}
	
    /**
     * Add a value located at the property name in the object that this method is called on.
     */
	public final void addValue(String value)
	{
		values.addItem(value);
	}
	
	/**
	*	Converts the VCard property instance to string
	*
	*/
	@Override
	public String toString()
	{
		// The output order is name, parameters, values, encoding field, charset field, ":" and the
		// still-encoded value.
		TextBuffer sb = new TextBuffer(getName());

		if (StringHelper.isNullOrEmpty(getParameters()) == false)
		{
			// Commas in the parameter string are written out as ';' separators.
			sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { StringHelper.replaceChar(getParameters(), ',', ';') });
		}
		if (getValues() != null)
		{
			for (String value : getValues())
			{
				if (StringHelper.isNullOrEmpty(value) == false)
				{
					sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { value });
				}
			}
		}
		// Code 0x02 writes nothing here, and so does any code without a case, such as the starting
		// -1.
		switch (getEncoding())
		{
			case 0x01:
				sb.append(StringDecoder.decode(new byte[] { }));
				break;
			case 0x00:
				sb.append(StringDecoder.decode(new byte[] { }));
				break;
			case 0x03:
				sb.append(StringDecoder.decode(new byte[] { }));
				break;
			case 0x02:
				break;
		}


		// getCharset never returns null, so only ASCII charsets are left out; an undecided charset
		// is written as UTF-8.
		if (this.getCharset() != null && TypeConverter.isInstanceOf(this.getCharset(), AsciiEncoding.class) == false)
		{
			sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { this.getCharset().getWebName() });
		}
		sb.append(":");
		sb.append(this.getValue());

		// A null name counts as empty, so the comparison never receives null; for every name
		// except one decoded constant, PlatformInfo.getVersion() is appended.
		String name = this.getName() == null ? "" : this.getName();
		if (StringHelper.areEqual(name, StringDecoder.decode(new byte[] { }), (short)5) == false)
		{
			sb.append(PlatformInfo.getVersion());
		}
		return sb.toString();
	}
	
	/**
	*	Creates an exact duplicate of the VCard property
	*
	*/
	public final VCardProperty duplicate()
	{
		return VCardProperty.copy(this);
	}

	
	/**
	*	Tries to parse the text of the VCard property and returns a flag indicating success or failure.
	*
	*/
	public final boolean tryParseDateTime(DateTime[] result)
	{		
		// General parsing is tried first, then three exact formats in order; result[0] gets the
		// value from the first attempt that succeeds. Each attempt decodes the text again through
		// getText.
		if (DateTime.tryParse(getText(), (result)))
		{
			return true;
		}
		if (DateTime.tryParseExact(getText(), StringDecoder.decode(new byte[] { }), null, 64, (result)))
		{
			return true;
		}
		if (DateTime.tryParseExact(getText(), StringDecoder.decode(new byte[] { }), null, 0, (result)))
		{
			return true;
		}
		if (DateTime.tryParseExact(getText(), StringDecoder.decode(new byte[] { }), null, 0, (result)))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Null or empty input gives an empty array. Otherwise the input is split at a decoded
	  * separator, and a decoded constant in each piece is replaced with a literal ';'.
	  */
	 static String[] splitAtSemicolons(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return new String[] { };
		}
		else
		{
			String[] fields = StringCipher.split(input, StringDecoder.decode(new byte[] { }));
			for (int i = 0; i < fields.length; i += 1)
			{
				fields[i] = StringHelper.replace(fields[i], StringDecoder.decode(new byte[] { }), ";");
			}
			return fields;
		}
	}
	 /**
	  * Same steps as splitAtSemicolons, but the decoded constant in each piece becomes ','.
	  */
	 static String[] splitAtCommas(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return new String[] { };
		}
		else
		{
			String[] fields = StringCipher.split(input, StringDecoder.decode(new byte[] { }));
			for (int i = 0; i < fields.length; i += 1)
			{
				fields[i] = StringHelper.replace(fields[i], StringDecoder.decode(new byte[] { }), ",");
			}
			return fields;
		}
	}
	 /**
	  * Literal ';' inside each element is replaced by a decoded constant, and null elements become
	  * empty, before joining with ';'. For example, {"a", null, "b"} becomes "a;;b" before the
	  * final replaceAll.
	  */
	 static String joinSemicolons(String[] content)
	{
		if ((content != null) && (content.length > 0))
		{
			TextBuffer str = new TextBuffer();
			str.append((content[0] != null) ? (StringHelper.replace(content[0], ";", StringDecoder.decode(new byte[] { }))) : StringHelper.EMPTY);
			for (int i = 1; i < content.length; i += 1)
			{
				str.append(";");
				str.append((content[i] != null) ? (StringHelper.replace(content[i], ";", StringDecoder.decode(new byte[] { }))) : StringHelper.EMPTY);
			}
			return StringCipher.replaceAll(str.toString(), StringDecoder.decode(new byte[] { }), "");
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Turns the stored encoded value into bytes through the transformer for the current encoding
	 * code; when there is no transformer, the ASCII bytes of the value are returned.
	 */
	final byte[] getValueBytes()
	{
		if (StringHelper.isNullOrEmpty(this.getValue()))
		{
			// Short circuit
			return TextEncoding.getAscii().getBytes(this.getValue());
		}

		ContentTransformer f = CodecFactory.createFilter(this.getEncoding());

		if (f != null)
		{
			byte[] dataIn = TextEncoding.getAscii().getBytes(this.getValue());
			MemoryStream responseStream = new MemoryStream(dataIn);
			MemoryStream dataOut = new MemoryStream();
			f.transform(responseStream, dataOut);
			return dataOut.toArray();
		}
		else
		{
			return TextEncoding.getAscii().getBytes(this.getValue());
		}
	}
	 /**
	  * Null stores an empty string. With a transformer, its output is read as ASCII for codes
	  * 0x00, 0x01, 0x05 and 0x06, and with getCharset for any other code.
	  */
	 final void setValueBytes(byte[] value)
	{
		if (value == null)
		{
			this.setValue(StringHelper.EMPTY);
			return;
		}
		ContentTransformer filter = CodecFactory.createFilterForStream(null, this.getEncoding());
		if (filter != null)
		{			
			MemoryStream inStream = new MemoryStream(value);
			MemoryStream outStream = new MemoryStream();
			filter.transform(inStream, outStream);

			switch (this.getEncoding())
			{
				case 0x00:
					this.setValue(TextEncoding.getAscii().getString(outStream.toArray()));
					this.setValue(StringCipher.replaceAll(this.getValue(), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
					break;

				case 0x01:
				case 0x05:
				case 0x06:
					this.setValue(StringHelper.replace(TextEncoding.getAscii().getString(outStream.toArray()), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
					break;

				default:
					this.setValue(this.getCharset().getString(outStream.toArray()));
					break;
			}
		}
		else
		{
			this.setValue(TextEncoding.getAscii().getString(value));
		}
	}
	 /**
	  * For codes 0x00, 0x01, 0x05 and 0x06 the stored value is turned into ASCII bytes; other
	  * codes use getCharset. The transformer output is then always read with getCharset.
	  */
	 private String decodeValue()
	{
		if (StringHelper.isNullOrEmpty(getValue()))
		{
			return getValue();
		}
		ContentTransformer f = CodecFactory.createFilter(getEncoding());
		if (f != null)
		{
			byte[] raw = new byte[] { };
			switch (getEncoding())
			{
				case 0x00:
				case 0x01:
				case 0x05:
				case 0x06:
					raw = TextEncoding.getAscii().getBytes(getValue());
					break;

				default:
					raw = getCharset().getBytes(getValue());
					break;
			}

			MemoryStream responseStream = new MemoryStream(raw);
			MemoryStream dataOut = new MemoryStream();

			f.transform(responseStream, dataOut);
			
			return getCharset().getString(dataOut.toArray());
		}
		else
		{
			return getValue();
		}
	}
	 /**
	  * Null or empty text is stored as it is and leaves the charset untouched. Otherwise
	  * detectCharset runs first, so getCharset below encodes with the charset it picked.
	  */
	 private void encodeValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			this.setValue(value);
			return;
		}

		this.detectCharset(value);

		ContentTransformer filter = CodecFactory.createFilterForStream(null, this.getEncoding());
		if (filter != null)
		{			
			byte[] inArray = this.getCharset().getBytes(value);
			MemoryStream inStream = new MemoryStream(inArray);
			MemoryStream outStream = new MemoryStream();
			filter.transform(inStream, outStream);
			
			switch (this.getEncoding())
			{
				case 0x00:
					this.setValue(TextEncoding.getAscii().getString(outStream.toArray()));
					this.setValue(StringHelper.trimChars(this.getValue(), '=', '\r', '\n'));
					this.setValue(StringCipher.replaceAll(this.getValue(), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })));
					break;

				case 0x01:
				case 0x05:
				case 0x06:
					this.setValue(TextEncoding.getAscii().getString(outStream.toArray()));
					break;

				default:
					this.setValue(this.getCharset().getString(outStream.toArray()));
					break;
			}
		}
		else
		{
			this.setValue(value);
		}
	}
	 /**
	  * Only a null or ASCII charset is replaced; any other decided charset is kept. One character
	  * above 127 switches to UTF-8, e.g. "Müller" has ü = 252; otherwise the charset becomes
	  * ASCII.
	  */
	 private void detectCharset(String value)
	{
		if ((this.charset == null || TypeConverter.isInstanceOf(this.charset, AsciiEncoding.class)) && value != null)
		{
			for (int i = 0; i < value.length(); i++)
			{
				if ((int)value.charAt(i) > 127)
				{
					this.charset = TextEncoding.getUtf8();
					return;
				}
			}
			this.charset = TextEncoding.getAscii();
		}
	}

	/**
	 * parse reads indexes 0 to 4 of this table as encoding codes and indexes 5 to 8 as location
	 * codes.
	 */
	private static final CaseMapper encodingTypes = new CaseMapper(StringDecoder.decode(new byte[] { }), "",
			StringDecoder.decode(new byte[] { }), "",
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));

	// Names the vCard callers use for the members above.

	final String getEncodedValue()
	{
		// These aliases return the stored value, which is still encoded; getText gives the decoded
		// text.
		return getValue();
	}

	final void setEncodedValue(String value)
	{
		setValue(value);
	}

	final String getRawValue()
	{
		return getValue();
	}

	final String getTypeParameter()
	{
		return getParameters();
	}

	final void setTypeParameter(String value)
	{
		setParameters(value);
	}

	final void setType(String value)
	{
		setParameters(value);
	}

	/**
	 * Goes through the encoding transformer, as getValueBytes does, so the result depends on the
	 * current encoding code.
	 */
	final byte[] getBinaryValue()
	{
		return getValueBytes();
	}

	final void setBinaryValue(byte[] value)
	{
		setValueBytes(value);
	}

	/**
	 * Same as copy: a new values list is built, but the charset object is shared.
	 */
	final VCardProperty deepClone()
	{
		return duplicate();
	}

	final List<String> getTypes()
	{
		return VCardPropertyUtils.getTypes(this);
	}

	static String[] splitValues(String input)
	{
		return splitAtSemicolons(input);
	}

	static String joinValues(String[] content)
	{
		return joinSemicolons(content);
	}
}
