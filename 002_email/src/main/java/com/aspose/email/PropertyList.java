/*
 * Keeps content lines in an ordered list alongside a case-insensitive name index, and parses raw
 * text lines into such a list. parse finds the colon that splits each line by rules that depend on
 * the upper-cased property name, turns the head into a ParameterList, optionally decodes the
 * value, and lets PropertyHandlerRegistry build the ContentLine. add writes to both collections,
 * so iteration, get and toString follow insertion order while getByName goes through the index.
 * toString simply joins each line's own serialized text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.collections.GenericEqualityComparer;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/** @hide */
class PropertyList implements IGenericEnumerable<ContentLine>
{
	public PropertyList()
	{
	}

	public final IGenericEnumerator<ContentLine> iterator()
	{
		return items.iterator();
	}

	public String toString()
	{
		TextBuffer sb = new TextBuffer();
		for (ContentLine line : items)
		{
			sb.append(line.toString());
		}
		return sb.toString();
	}

	/**
	 Returns the property registered under the given name.
	 @param name Property name.
	 @return Returns the property if one with given name exists,
	 otherwise <value>null</value> will be returned.
	 */
	public final ContentLine getByName(String name)
	{
		// Looks only in the name index, so when several lines share a name it returns the one
		// added last, because add overwrites the index entry.
		ContentLine item = null;
		ContentLine found[] = { item };

		if (itemsByName.tryGetValue(name, found))
		{
			item = found[0];
		}

		else
		{
			item = null;
		}

		return item;
	}

	/**
	 Adds a new property.
	 @param item Property to add.*/
	public final void add(ContentLine item)
	{
		// A null item is rejected before either collection changes, which keeps list and index in
		// step.
		ArgumentGuard.requireNonNull(item, StringDecoder.decode(new byte[]{}));

		items.addItem(item);
		// Overwrites any earlier entry under an equal name; the earlier line stays in the list and
		// remains reachable through get, iteration and getAllByName.
		itemsByName.set_Item(item.getName2(), item);
	}

	/**
	 Returns the number of properties.
	@return Property Count*/
	public final int getCount()
	{
		return items.size();
	}

	/**
	 Gets the property at specified position.
	 @param index The index of object.
	 @return The property.*/
	public final ContentLine get(int index)
	{
		return items.get_Item(index);
	}

	/**
	 Reverses the order of the elements in the entire list.*/
	public final void reverse()
	{
		// Only the list order flips; the name index is untouched, so getByName returns the same
		// lines as before.
		items.reverse();
	}

	/**
	 Returns a list of properties with the given name.
	 @param name Property name.
	 @return List of properties with specified name.*/
	public final PropertyList getAllByName(String name)
	{
		// Scans the list with a case-insensitive compare, so unlike getByName it returns every
		// duplicate, in list order. The new list holds the same line objects, not copies.
		PropertyList c = new PropertyList();

		for (ContentLine item : items)
		{
			if (StringHelper.compare(item.getName2(), name, true) == 0)
			{
				c.add(item);
			}
		}

		return c;
	}

	/**
	 * Fourteen names recognized by parse; a name's position here, 0 to 13, is the case number
	 * parse switches on, and any other name takes the default branch and keeps its first colon.
	 */
	private static final CaseMapper knownNames = new CaseMapper(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),

		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),

		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),

		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
	);

	/**
	 Removes the first property with the given name.
	 @param name Property name.
	 @return If deleted, returns the removed property, otherwise <value>null</value>
	 will be returned.*/
	public final ContentLine removeByName(String name)
	{
		// The index entry is dropped first and unconditionally; the list then loses only the first
		// line whose name matches exactly, since the loop breaks there.
		itemsByName.removeItemByKey(name);

		int index = -1;

		ContentLine result = null;

		for (int i = 0; i < this.items.size(); i++)
		{
			ContentLine item = this.items.get_Item(i);

			if (StringHelper.areEqual(item.getName2(), name))
			{
				result = item;
				index = i;

				break;
			}
		}

		if (index > -1)
		{
			items.removeAt(index);
		}

		return result;
	}

	private final List<ContentLine> items = new List<ContentLine>();
	private final Dictionary<String, ContentLine> itemsByName = new Dictionary<String, ContentLine>(
		new KeyComparer());

	private static class KeyComparer extends GenericEqualityComparer
	{
		private static char[] building()
		{
			char[] charTable = new char[128];

			for (char i = 0; i < charTable.length; i++)
			{
				charTable[i] = CharFormatter.toUpper(i);
			}

			return charTable;
		}

		// Thread safe
		private static final char[] charTable = building();

		public final  boolean namesEqual(String name1, String name2)
		{
			return StringHelper.areEqualWithComparison(name1, name2, (short) 5);
		}

		/**
		 * Only the first character counts, upper-cased through charTable, so names that differ
		 * only in letter case hash alike, as case-insensitive equality requires; for example "abc"
		 * and "ABC" both hash to 'A', 65, and the empty name hashes to 1.
		 */
		public final int hashName(String name)
		{
			if (name.length() < 1)
			{
				return 1;
			}

			char firstLetter = name.charAt(0);

			// The 0x7F mask keeps the index within the 128-entry table, so characters above 127
			// fold onto it instead of running past its end.
			char normalized = charTable[firstLetter & (char)0x7F];

			return normalized;
		}

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return namesEqual((String) x, (String) y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return hashName((String) obj);
		}
	}

	private static final String textConstantA = StringDecoder.decode(new byte[]{});

	static PropertyList parse(List<String> lines)
	{
		PropertyList item = new PropertyList();

		PropertyHandlerRegistry factory = PropertyHandlerRegistry.getInstance();

		for (String line : lines)
		{
			// An empty line or one with no colon cannot hold a name and value, and is dropped.
			if (StringHelper.isNullOrEmpty(line) || !StringHelper.contains(line, ":"))
			{
				continue;
			}

			int index = StringHelper.indexOf(line, ':');
			// The name is the text before the first colon up to the first separator, upper-cased
			// and trimmed, so parameters never affect which case is taken.
			String name = StringHelper.trim(StringHelper.toUpperInvariant((StringCipher.split(StringHelper.substring(line, 0, index), StringDecoder.decode(new byte[]{}))[0])));

			switch (knownNames.getCaseIndex(name))
			{
				case 0:
				case 1:
				{
					if (StringHelper.contains(StringHelper.toLowerInvariant(line), StringDecoder.decode(new byte[]{})))
					{
						index = StringHelper.indexOfString(StringHelper.toLowerInvariant(line), StringDecoder.decode(new byte[]{}));
					}
					else
					{
						int[] indexRef = new int[] { index };
						findEndIndex(line, indexRef);
						index = indexRef[0];
					}
				}
				break;
				case 2:
				{
					int[] indexRef = new int[] { index };
					findEndIndex(line, indexRef);
					index = indexRef[0];
				}
				break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				{
					// Split at the first colon at or after the last 'T' in the line; for a line
					// whose first colon is at 6, last 'T' at 8 and next colon at 9, the split
					// moves to 9, so a colon before that 'T' stays in the head. With no colon
					// after the last 'T' the result is -1 and the line is skipped below.
					index = StringHelper.indexOfFrom(line, ':', MathHelper.max(StringHelper.lastIndexOf(line, 'T'), index));
				}
				break;
				case 13:
				{
					int[] indexRef = new int[] { index };
					findQuotedEnd(line, indexRef);
					index = indexRef[0];
				}
				break;
				default:
				break;
			}

			// -1 means no split point was found and 0 means the line begins with its colon and so
			// has no name; both cases drop the line.
			if (index <= 0)
			{
				// Skip lines without properly terminated value.
				continue;
			}

			// The head is split again so the name, always the first piece, can be removed and the
			// rest parsed as parameters.
			List<String> values = new List(Array.toGenericList(StringCipher.split(StringHelper.substring(line, 0, index), StringDecoder.decode(new byte[]{}))));

			values.removeAt(0); // name
			ParameterList parameters = ParameterList.parse(values.toArray(new String[]{}));

			// Step past the colon; when it is the last character the value text is empty.
			index++;

			String text = index < line.length()
				? StringHelper.substringFrom(line, index)
				: StringHelper.EMPTY;

			// When the line carries a fixed marker, the value bytes are run through
			// Base64EncodingStream and turned back into text with the charset named by a
			// parameter, or with code page 1252 when that parameter is missing; two parameters are
			// then removed by name.
			if (StringHelper.indexOfWithComparison(line, StringDecoder.decode(new byte[]{}), CodePageResolver.getComparison()) >= 0)
			{
				Base64EncodingStream decoderSink;
				byte[] data;
				int dataLen;

				decoderSink = new Base64EncodingStream();

				data = TextEncoding.getInstance().getBytes(text);
				dataLen = decoderSink.decode(data, 0, data.length);

				HeaderItem encodingProp = parameters.findByName(StringDecoder.decode(new byte[]{}));

				text = (encodingProp != null
					? CodePageUtils.getEncodingByName(encodingProp.getValue())
					: CodePageUtils.getEncodingByCodePage(1252)).getString(data, 0, dataLen);

				parameters.removeByName(StringDecoder.decode(new byte[]{}));
				parameters.removeByName(StringDecoder.decode(new byte[]{}));
			}

			// For one fixed property name, the line is skipped when a line of another fixed name,
			// added earlier in this same loop, already holds a fixed value.
			if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), name))
			{
				ContentLine current = item.getByName(StringDecoder.decode(new byte[]{}));

				if (current != null && StringHelper.areEqual(StringDecoder.decode(new byte[]{}), current.getValue()))
				{
					continue;
				}
			}

			ContentLine property = factory.createProperty(name, parameters, ParamValues.quoteValue(text));

			final StringValue value;
			value = TypeConverter.tryCast(parameters.findByName(HeaderItem.token10), StringValue.class);
			// Runs after the property exists because it may disable the new line's toggle, which
			// changes how ContentLine.toString writes the value.
			applyQuoting(property, value);

			item.add(property);

			// A line equal to a fixed terminator ends parsing after that line has been added; any
			// later lines are ignored.
			if (StringHelper.areEqualWithComparison(line, StringDecoder.decode(new byte[]{}), (short) 5))
			{
				break;
			}
		}

		return item;
	}

	/**
	 * Matches only the first 1024 characters against textConstantA; on a match the split moves to
	 * the match start, so a successful result always lies below 1024, otherwise the caller's colon
	 * index is kept.
	 */
	private static void findEndIndex(String line, int[] indexRef)
	{
		int index = indexRef[0];
		String lineChunk = line;
		if (line.length() > 1024)
		{
			lineChunk = StringHelper.substring(line, 0, 1024);
		}

		ParseResult result;
		result = StringCipher.match(lineChunk, textConstantA);

		if (result.isSuccess())
		{
			index = result.getIndex();
		}
		indexRef[0] = index;
		return;
	}

	/**
	 * Acts only on lines that start with textConstantL followed by ';'; there the match length,
	 * not its start, becomes the split position, and every other line keeps the colon index.
	 */
	private static void findQuotedEnd(String line, int[] indexRef)
	{
		int index = indexRef[0];

			if (StringHelper.startsWith(line, StringHelper.concat(new String[] { ContentLine.textConstantL, ";" }), (short) 5))
			{
				ParseResult result;
				result = StringCipher.matchWithOptions(line, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.concat(new String[] { ContentLine.textConstantL, ";" }) }), 66);
				if (result.isSuccess())
					index = result.getLength();
			}

			indexRef[0] = index;
			return;
	}

	/**
	 * Disables a Toggle line when the quoting parameter's value equals a fixed string; nothing
	 * changes when the line is not a Toggle or when tryCast yields null for the parameter.
	 */
	private static void applyQuoting(ContentLine property, StringValue value)
	{
		Toggle tp = TypeConverter.tryCast(property, Toggle.class);
		if (tp != null && value != null)
		{
			if (StringDecoder.decode(new byte[]{}).equals(value.getValue()))
			{
				tp.setEnabled(false);
			}
		}
	}
}
