/*
 * Provides static helpers for MAPI property data, with no instance state of their own. Byte
 * buffers are scrambled or restored through the shared substitution table emptyBytes, either with
 * a rolling 16-bit key or by a plain per-byte lookup, and 24-byte checksum payloads are written
 * and read back at fixed offsets. XML folder rules are evaluated recursively against FolderInfo
 * objects, with the shared lookup mapper turning operator, combiner and property names into switch
 * positions. Property collections are built, extracted from messages, diffed, sized and converted
 * between string types, and string or binary lists are serialized to a count-and-offset layout
 * that deserializeList reads back.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Holds only static members; its shared state is the table emptyBytes and the mapper lookup, which
 * the methods here read but do not write.
 */
class MapiHelper
{
	/**
	 * Transforms data in place, one byte at a time from index 0, with a key that starts from the
	 * given value and advances by one per byte; a null array is rejected through ArgumentGuard
	 * before anything changes. Each byte goes through four additions or subtractions interleaved
	 * with three table lookups, so the output depends on both the byte's position and the key.
	 */
	public static void applyCipher(byte[] data, long key)
	{
		ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[]{}));

		int i = 0, dataLength = data.length;
		// Folds the top half of the low 32 bits into the bottom half; only the low 16 bits are
		// used later. Example: key 0x00010002 gives 0x00010002 ^ 0x0001 = 0x00010003, so the first
		// byte uses cipherKey1 0x03 and cipherKey2 0x00.
		int key1 = (int)((key & 0xFFFFFFFFL) ^ ((key & 0xFFFFFFFFL) >> 16));

		while (--dataLength >= 0)
		{
			// cipherKey1 is the low byte and cipherKey2 the high byte of the current 16-bit key;
			// both are masked back to 0..255 where used, so all arithmetic wraps modulo 256.
			byte cipherKey1 = (byte)(((byte)(key1 & 0xFFFF)) & 0xFF);
			byte cipherKey2 = (byte)(((byte)(((key1 & 0xFFFF) >> 8) & 0xFF)) & 0xFF);

			// three table lookups, each against its own 256-byte section of the table
			byte step1 = (byte)((data[i] & 0xFF) + (cipherKey1 & 0xFF));
			byte step2 = (byte)((emptyBytes[step1 & 0xFF] & 0xFF) + (cipherKey2 & 0xFF));
			byte step3 = (byte)((emptyBytes[(step2 & 0xFF) + 256] & 0xFF) - (cipherKey2 & 0xFF));
			// The final subtraction of cipherKey1 mirrors the first addition, and each sum or
			// difference is truncated to a byte, so out-of-range intermediate values wrap instead
			// of failing.
			data[i++] = (byte)((emptyBytes[(step3 & 0xFF) + 512] & 0xFF) - (cipherKey1 & 0xFF));

			// Advances the key for the next byte; masking first drops bits above 16, so after
			// 0xFFFF the key becomes 0x10000, whose used low 16 bits are 0x0000.
			key1 = ((key1 & 0xFFFF) + 1);
		}
	}
	/**
	 * Substitution table read in 256-byte sections starting at offsets 0, 256 and 512; each index
	 * adds a 0..255 byte value to a section start, so a lookup stays inside its section.
	 */
	private static final byte[] emptyBytes = new byte[] {
	};

	/**
	 * Replaces each byte with its table entry, using the section at offset 0 when encrypt is true
	 * and the one at offset 512 otherwise; a null buffer is ignored. No key is involved, so equal
	 * input bytes give equal output bytes wherever they sit.
	 */
	public static void cipherBlocks(byte[] dataBuffer, boolean encrypt)
	{
		if (dataBuffer == null)
			return;
		if (encrypt)
		{
			// Handles the buffer in unrolled groups of eight; length / 8 * 8 rounds down to a
			// multiple of eight, so 19 bytes give 16 here and leave 3 for the tail loop.
			for (int j = 0; j < dataBuffer.length / 8 * 8; j += 8)
			{
				dataBuffer[j + 0] = emptyBytes[0 + ((dataBuffer[j + 0] & 0xFF) & 0xFF)];
				dataBuffer[j + 1] = emptyBytes[0 + ((dataBuffer[j + 1] & 0xFF) & 0xFF)];
				dataBuffer[j + 2] = emptyBytes[0 + ((dataBuffer[j + 2] & 0xFF) & 0xFF)];
				dataBuffer[j + 3] = emptyBytes[0 + ((dataBuffer[j + 3] & 0xFF) & 0xFF)];
				dataBuffer[j + 4] = emptyBytes[0 + ((dataBuffer[j + 4] & 0xFF) & 0xFF)];
				dataBuffer[j + 5] = emptyBytes[0 + ((dataBuffer[j + 5] & 0xFF) & 0xFF)];
				dataBuffer[j + 6] = emptyBytes[0 + ((dataBuffer[j + 6] & 0xFF) & 0xFF)];
				dataBuffer[j + 7] = emptyBytes[0 + ((dataBuffer[j + 7] & 0xFF) & 0xFF)];
			}
			// Covers the length % 8 bytes after the last full group; for 19 bytes, j runs 0..2 and
			// touches indices 16..18.
			for (int j = 0; j < dataBuffer.length % 8; j++)
			{
				dataBuffer[j + dataBuffer.length / 8 * 8] = emptyBytes[0
						+ ((dataBuffer[j + dataBuffer.length / 8 * 8] & 0xFF) & 0xFF)];
			}
		}
		else
		{
			for (int j = 0; j < dataBuffer.length / 8 * 8; j += 8)
			{
				dataBuffer[j + 0] = emptyBytes[512 + ((dataBuffer[j + 0] & 0xFF) & 0xFF)];
				dataBuffer[j + 1] = emptyBytes[512 + ((dataBuffer[j + 1] & 0xFF) & 0xFF)];
				dataBuffer[j + 2] = emptyBytes[512 + ((dataBuffer[j + 2] & 0xFF) & 0xFF)];
				dataBuffer[j + 3] = emptyBytes[512 + ((dataBuffer[j + 3] & 0xFF) & 0xFF)];
				dataBuffer[j + 4] = emptyBytes[512 + ((dataBuffer[j + 4] & 0xFF) & 0xFF)];
				dataBuffer[j + 5] = emptyBytes[512 + ((dataBuffer[j + 5] & 0xFF) & 0xFF)];
				dataBuffer[j + 6] = emptyBytes[512 + ((dataBuffer[j + 6] & 0xFF) & 0xFF)];
				dataBuffer[j + 7] = emptyBytes[512 + ((dataBuffer[j + 7] & 0xFF) & 0xFF)];
			}
			for (int j = 0; j < dataBuffer.length % 8; j++)
			{
				dataBuffer[j + dataBuffer.length / 8 * 8] = emptyBytes[512
						+ ((dataBuffer[j + dataBuffer.length / 8 * 8] & 0xFF) & 0xFF)];
			}
		}
	}

	/**
	 * Returns the unsigned 32-bit value at bytes 20..23, the slot wrapPayload writes the checksum
	 * into; the buffer needs at least 24 bytes.
	 */
	public static long readChecksum(byte[] mapiHexBuffer)
	{
		return BitConverter.toUInt32(mapiHexBuffer, 20);
	}

	/**
	 * Base64-decodes first, so it reads strings produced by toEncodedString.
	 */
	public static long readChecksumFromString(String mapiHex)
	{
		return readChecksum(com.aspose.email.internal.helpers.Base64Encoder.decode(mapiHex));
	}

	/**
	 * Builds a 24-byte payload: bytes 0..3 stay zero, buffer is copied from offset 4, and bytes
	 * 20..23 hold the packed checksum. A buffer of up to 16 bytes fits between them.
	 */
	public static byte[] wrapPayload(PackedValue checksum, byte[] buffer)
	{
		byte[] result = new byte[24];

		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(result), 4,
				buffer.length);

		// Written after the payload copy, so bytes 20..23 end up holding the checksum whatever the
		// copy placed there.
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(checksum.getPacked())),
				0, Array.boxing(result), 20, 4);
		return result;
	}

	public static String toEncodedString(PackedValue checksum, byte[] buffer)
	{
		return com.aspose.email.internal.helpers.Base64Encoder.encode(wrapPayload(checksum, buffer));
	}

	/**
	 * Places word1's low 16 bits above word2's low 16 bits. Example: 0x1234 and 0xABCD give
	 * 0x1234ABCD.
	 */
	public static long combineWords(int word1, int word2)
	{
		return ((word1 & 0xFFFF) << 16) | (word2 & 0xFFFF);
	}

	/**
	 * When one array is null the other is returned as is rather than copied, so two nulls give
	 * null; with both present the result is a new array holding array1 then array2.
	 */
	public static byte[] concat(byte[] array1, byte[] array2)
	{
		if (array1 == null)
			return array2;
		if (array2 == null)
			return array1;

		byte[] result = new byte[array1.length + array2.length];
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array1), 0, Array.boxing(result), 0,
				array1.length);
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array2), 0, Array.boxing(result),
				array1.length, array2.length);
		return result;
	}

	/**
	 * A null argument is dropped by delegating to the two-array form, so nulls are handled as
	 * there; with all three present they are copied in argument order.
	 */
	public static byte[] concat(byte[] array1, byte[] array2, byte[] array3)
	{
		if (array1 == null)
			return concat(array2, array3);
		if (array2 == null)
			return concat(array1, array3);
		if (array3 == null)
			return concat(array1, array2);

		byte[] result = new byte[array1.length + array2.length + array3.length];
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array1), 0, Array.boxing(result), 0,
				array1.length);
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array2), 0, Array.boxing(result),
				array1.length, array2.length);
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array3), 0, Array.boxing(result),
				array1.length + array2.length, array3.length);
		return result;
	}

	/**
	 * XORs the two hashes, then folds bits 16..31 of the result onto bits 0..15, discarding higher
	 * bits. Example: 0x12345678 and 0 give 0x1234 ^ 0x5678 = 0x444C.
	 */
	public static int foldHash(long hash1, long hash2)
	{
		long hash = hash1 ^ hash2;

		return ((int)(hash >> 16) & 0xFFFF) ^ ((int)(hash) & 0xFFFF);
	}

	public static int foldHash(long hash, NodeHandle id)
	{
		return foldHash(hash, id.getId());
	}

	/**
	 * Returns the bytes from start onward; null input throws ArgumentNullException.
	 */
	private static byte[] skipBytes(byte[] sourceBuffer, int start)
	{
		if (sourceBuffer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// A start of 0, or one at or past the end, returns the same array rather than an empty
		// one: length 10 with start 10 gives back all 10 bytes, while start 4 gives a new 6-byte
		// array.
		if ((start == 0) || (sourceBuffer.length <= start))
			return sourceBuffer;

		byte[] result = new byte[sourceBuffer.length - start];
		com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(sourceBuffer), start, Array.boxing(result), 0,
				result.length);
		return result;
	}

	public static byte[] stripHeader(byte[] data, int entryType)
	{
		// Null yields null and an empty array is returned itself; since a length cannot be
		// negative, the null result here comes only from null input.
		if ((data == null) || (data.length <= 0))
			return (((data == null) || (data.length != 0)) ? null : data);

		switch (entryType)
		{
			case 1 :
			{
				return (data[0] == 1 ? skipBytes(data, 2) : data);
			}
			default :
			{
				// For other entry types, the first two bytes read as a 16-bit integer must equal
				// 1, and then four bytes are dropped; with 3 or 4 bytes skipBytes returns the
				// array whole because start reaches the end.
				return (data.length > 2 && BitConverter.toInt16(data, 0) == 1 ? skipBytes(data, 4) : data);
			}
		}
	}

	/**
	 * The indexOf result of this mapper drives the switches below: position 0 is treated as the
	 * one supported operator, 1 and 2 as sub-rule combiners, and 3 to 8 as folder properties.
	 */
	private static final CaseMapper lookup = new CaseMapper("=", StringDecoder.decode(new byte[]{}), "",
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/**
	 * Tests a bit mask: operation must map to position 0 and logic must normalize to one of two
	 * accepted words. The first word returns true when every bit of checkValue is set in
	 * baseValue, the second when at least one is clear. Example: 0b1011 & 0b0011 = 0b0011, so the
	 * first word gives true and the second false.
	 */
	public static boolean checkRestriction(long baseValue, String operation, long checkValue, String logic)
	{
		if (StringHelper.isNullOrEmpty(operation))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// An unrecognized logic is rejected before the operation is looked up, so it raises
		// NotSupportedException even for a valid operation.
		if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(logic))
				&& !StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(logic)))
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {logic}));

		switch (lookup.indexOf(operation))
		{
			case 0 :
			{
				if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(logic)))
				{
					return ((baseValue & checkValue) == checkValue);
				}

				if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(logic)))
				{
					return ((baseValue & checkValue) != checkValue);
				}

				return false;
			}
			default :
			{
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {operation}));
			}
		}
	}

	/**
	 * Formats the whole tag, upper bits included, when its low 16 bits are in the listed set, and
	 * returns an empty string otherwise. Example: 0x1234001E has low bits 30, which is listed.
	 */
	public static String stringForTag(long tag)
	{
		switch ((int)(tag & 0xFFFFL))
		{
			case 13 :
			case 30 :
			case 31 :
			case 72 :
			case 258 :
			case 4098 :
			case 4099 :
			case 4100 :
			case 4101 :
			case 4102 :
			case 4103 :
			case 4116 :
			case 4126 :
			case 4160 :
			case 4168 :
			{
				return ImapLiterals.formatLong(tag);
			}
			default :
			{
				return StringHelper.EMPTY;
			}
		}

	}

	/**
	 * Evaluates an XML rule tree against a folder; a null folder never matches. A node with the
	 * combining attribute joins its children's results, a node with the property attribute is
	 * tested by evaluateFolderRule, and a node with neither, or with no attributes, yields false.
	 */
	static boolean matchesFolderRule(com.aspose.email.internal.xml.XmlNode rule, FolderInfo folder)
	{
		if (folder == null)
			return false;

		boolean result = false;

		if (rule.getAttributes() != null)
		{
			if (rule.getAttributes().getNamedItem(ProtocolStrings.keyword5) != null) // combines sub-rules
			{
				String value = rule.getAttributes().getNamedItem(ProtocolStrings.keyword5).getValue();
				// A combiner value mapping to neither 1 nor 2 leaves result false.
				switch (lookup.indexOf(value))
				{
					case 1 : // every sub-rule must match
					{
						// Stops at the first child that fails; with no children the loop never
						// runs and result stays false, so an empty all-of group does not match.
						Iterator iterator = rule.getChildNodes().iterator();
						while (iterator.hasNext())
						{
							result = matchesFolderRule((com.aspose.email.internal.xml.XmlNode) iterator.next(),
									folder);
							if (!result)
							{
								break;
							}
						}
						break;
					}
					case 2 : // any sub-rule may match
					{
						// Stops at the first child that matches; with no children result stays
						// false.
						Iterator iterator = rule.getChildNodes().iterator();
						while (iterator.hasNext())
						{
							result = matchesFolderRule((com.aspose.email.internal.xml.XmlNode) iterator.next(),
									folder);
							if (result)
							{
								break;
							}
						}
						break;
					}
				}
			}
			else if (rule.getAttributes().getNamedItem(ProtocolStrings.keyword1) != null) // is local predicate
			{
				result = evaluateFolderRule(rule, folder);
			}
		}
		return result;
	}

	/**
	 * Reads the property name, operator and comparison value from the rule, plus an optional case
	 * flag. A missing property or operator gives false; an unknown property, or an operator other
	 * than position 0 for the two flag properties, throws NotSupportedException.
	 */
	private static boolean evaluateFolderRule(com.aspose.email.internal.xml.XmlNode rule, FolderInfo folder)
	{
		if (rule.getAttributes() == null)
			return false;

		String property = ImapSearchOperators.getHeaderValue(rule, ProtocolStrings.keyword1);
		String operator = ImapSearchOperators.getHeaderValue(rule, ProtocolStrings.keyword2);
		String value = ImapSearchOperators.getHeaderValue(rule, ProtocolStrings.keyword4);
		boolean caseSensitive = false;

		// The flag is parsed only when its attribute exists; otherwise false is passed to
		// compareStrings.
		if (rule.getAttributes().getNamedItem(ProtocolStrings.keyword3) != null)
		{
			caseSensitive = BooleanParser
					.parse(rule.getAttributes().getNamedItem(ProtocolStrings.keyword3).getValue());
		}

		if ((StringHelper.isNullOrEmpty(property)) || (StringHelper.isNullOrEmpty(operator)))
			return false;

		long numValue = 0;

		switch (lookup.indexOf(property))
		{
			case 3 :
			{
				return ImapSearchOperators.compareStrings(folder.getContainerClass(), operator, value, caseSensitive);
			}
			case 4 :
			{
				return ImapSearchOperators.compareStrings(folder.getDisplayName(), operator, value, caseSensitive);
			}
			case 5 :
			{
				long[] vLong = new long[] {0};
				// The parsed value lands in vLong[0], which starts at 0; a negative number makes
				// the rule fail before any comparison.
				LongFormatter.tryParse(value, vLong);
				numValue = vLong[0];
				return (numValue >= 0 && ImapSearchOperators.compareNumbers(folder.getContentCount(), operator, numValue));
			}
			case 6 :
			{
				long[] vLong = new long[] {0};
				LongFormatter.tryParse(value, vLong);
				numValue = vLong[0];
				return (numValue >= 0 && ImapSearchOperators.compareNumbers(folder.getContentUnreadCount(), operator, numValue));
			}
			case 7 :
			{
				// The value must normalize to one of two words: the first matches folders with
				// subfolders, the second those without, and any other value gives false.
				switch (lookup.indexOf(operator))
				{
					case 0 :
					{
						return (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(value)) && folder.hasSubFolders())
								|| (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(value)) && !folder.hasSubFolders());
					}
					default :
					{
						throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {operator}));
					}
				}
			}
			case 8 :
			{
				// As above, but the first word matches visible folders and the second hidden ones.
				switch (lookup.indexOf(operator))
				{
					case 0 :
					{
						return (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(value)) && !folder
								.isHidden()) || (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(value)) && folder.isHidden());
					}
					default :
					{
						throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {operator}));
					}
				}
			}
			default :
			{
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {property}));
			}
		}
	}

	/**
	 * Converts type 30 strings to type 31, decoding with the code page stored under tag 1073545219
	 * when present and with the default encoding's code page otherwise.
	 */
	public static void setCodePage(MapiPropertyCollection properties)
	{
		convertStrings(properties, 30L, 31L,
				properties.containsKey(1073545219L)
						? properties.get_Item(1073545219L).getInt32()
						: TextEncoding.getDefault().getCodePage());
	}

	/**
	 * Builds a new collection holding name as Unicode bytes, two long properties set to 0, and the
	 * flag stored as a long through Base64Encoder.toInt64.
	 */
	public static MapiPropertyCollection createPropertyCollection(
			String name, boolean configureRuleActivated, String perUserGuid)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();

		byte[] mbytes = TextEncoding.getUnicode().getBytes(name);
		properties.add(805371935L, new MapiProperty(805371935L, mbytes));
		properties.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		properties.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));

		properties.add(906625035L, MapiProperty.createMapiPropertyFromLong(
				906625035L, com.aspose.email.internal.helpers.Base64Encoder.toInt64(Boolean.valueOf(configureRuleActivated))));

		// Null and empty both leave the GUID property out.
		if (!StringHelper.isNullOrEmpty(perUserGuid))
		{
			mbytes = TextEncoding.getUnicode().getBytes(perUserGuid);
			properties.add(907214879L, new MapiProperty(907214879L, mbytes));
		}

		return properties;
	}

	/**
	 * Copies a message's properties into a new collection, resolving named properties to their
	 * mapped form and adding a size property when absent.
	 */
	public static MapiPropertyCollection extractProperties(MapiMessage message)
	{
		MapiPropertyCollection result = new MapiPropertyCollection();

		// Mutates the message first: properties tied to a null subject or a null conversation
		// topic are removed before copying.
		if (message.getSubject() == null)
		{
			message.removeProperty(3604511L);
		}
		if (message.getConversationTopic() == null)
		{
			message.removeProperty(7340063L);
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
		{
			MapiProperty currentProperty = property;
			// Tag 269025538 gives way to tag 269680898 when both are present.
			if ((currentProperty.getTag() == 269025538L)
					&& message.getProperties().containsKey(269680898L))
			{
				continue;
			}

			// Properties without data are left out entirely.
			if (currentProperty.getData() == null)
			{
				continue;
			}

			// Each kept property is rebuilt as a new MapiProperty; for tag 3604511 the data is
			// joined to an empty array, which yields a fresh byte copy.
			currentProperty = new MapiProperty(currentProperty.getTag(),
					currentProperty.getTag() == 3604511L
							? MapiHelper.concat(new byte[] {},
									message.getProperties().get_Item(3604511L).getData())
							: currentProperty.getData());

			// MV entries are taken from the original, since the constructor above receives only
			// tag and data.
			currentProperty.setMVEntries(property.getMVEntries());

			if (currentProperty.isNamed())
			{
				MapiNamedProperty[] mappedProperty = {null};

				// Named properties go in under their mapped tag; when no mapping is found the
				// continue below drops them.
				boolean exists = message.tryGetNamedProperty(currentProperty, mappedProperty);

				if (exists && mappedProperty[0] != null)
				{
					if (mappedProperty[0].getData().length == 0)
						// an empty value is replaced by a single zero byte
						mappedProperty[0].setRawData(new byte[1]);

					result.add(mappedProperty[0].getTag(), mappedProperty[0]);
				}
				continue;
			}

			result.add(currentProperty.getTag(), currentProperty);
		}

		// Added only if no copied property supplied it; the value is computeSize() plus 4.
		if (!result.containsKey(235405315L))
		{
			// add message size property.
			result.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L,
					message.computeSize() + 4));
		}

		return result;
	}

	/**
	 * Reads the stream to its end in 8 KiB chunks and returns the collected bytes; the stream is
	 * left open for the caller.
	 */
	public static byte[] readAllBytes(InputStream input)
	{
		if (input == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Copies the Stream into a byte array
		byte[] array = new byte[8 * 1024];
		int count = 0; // read length
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try
		{
			// Each pass appends exactly the count bytes just read, until read reports end of
			// stream with -1.
			while ((count = input.read(array, 0, array.length)) != -1)
				output.write(array, 0, count);
		}
		catch (IOException e)
		{
			// IOException is wrapped in an unchecked exception, since this method declares no
			// throws clause.
			throw new AsposeException(e);
		}
		return output.toByteArray();
	}

    /**
     * Joins arrays in argument order, skipping null and empty ones, and always returns a new
     * array, zero-length when nothing is usable. Calls with two or three arrays resolve to the
     * fixed-arity overloads above, which return an argument itself on null.
     */
    public static byte[] concat(byte[]... arrays)
    {
		int len = 0;
        for (byte[] array: arrays)
        {
			if (array != null && array.length != 0)
			{
				len += array.length;
        	}
		}

		byte[] result = new byte[len];
		int index = 0;

		for (byte[] array: arrays)
		{
			if (array != null && array.length != 0)
			{
				com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(array), 0, Array.boxing(result), index,
						array.length);
				index += array.length;
			}
		}
		return result;
    }

	/**
	 * Masks the CRC to an unsigned 32-bit value in a long, so it never comes out negative.
	 */
	public static long computeHash(byte[] data)
	{
		return Compressor.crc(data, 0, data.length) & 0xFFFFFFFFL;
	}

	/**
	 * Re-types string properties from sourceType to targetType in place: single-value strings are
	 * re-encoded, types 4126 and 4127 are only re-tagged, and embedded messages are rebuilt. Old
	 * tags are removed after the scan, converted properties are then stored under new tags, and a
	 * flags property, if present, has two bits swapped.
	 */
	public static void convertStrings(MapiPropertyCollection properties, long sourceType, long targetType, int codePage)
	{
		TextEncoding sourceEncoding = TextEncoding.getEncoding(codePage);
		// Output bytes use the default encoding when converting from type 31 and Unicode
		// otherwise; input is always decoded with codePage.
		TextEncoding targetEncoding = (sourceType & 0xFFFFFFFFL) == 31L ? TextEncoding.getDefault()
				: TextEncoding.getUnicode();
		List removedTags = new List<>();
		List convertedProperties = new List<>();

		// Iterates a copy, so set_Item inside the loop does not disturb the iteration.
		for (MapiProperty property : new List<>(properties.getValues()))
		{
			MapiObjectProperty objectProperty = com.aspose.email.internal.types.TypeConverter.tryCast(property,
					MapiObjectProperty.class);
			// Embedded messages are rebuilt through toMapiMessage and toObjectData and never
			// re-typed; a null conversion leaves them as they were.
			if (objectProperty != null)
			{
				MapiMessage message = objectProperty.toMapiMessage();
				if (message != null)
				{
					properties.set_Item(property.getTag(), new MapiObjectProperty(message.toObjectData()));
				}
				continue;
			}

			// A property whose low tag byte already equals targetType needs no change.
			if ((property.getTag() & 0xFFL) == (targetType & 0xFFFFFFFFL))
			{
				continue;
			}

			// Keeps the upper 24 bits and puts targetType in the low byte. Example: 0x0037001E
			// with target 31 gives 0x0037001F, and 0x1234101E gives 0x1234101F, keeping its 0x1000
			// bits.
			long newTag = property.getTag() & 0xFFFFFF00L | targetType & 0xFFFFFFFFL;

			// Other types convert only when they equal sourceType exactly.
			if (property.getDataType() != 4126 && property.getDataType() != 4127)
			{
				if (property.getDataType() != (sourceType & 0xFFFFFFFFL))
				{
					continue;
				}

				removedTags.addItem(property.getTag());
				// The old tag is removed even without data, so an empty string property disappears
				// instead of being re-typed.
				if (property.getData() != null && property.getData().length != 0)
				{
					property.updateData(targetEncoding.getBytes(sourceEncoding.getString(property.getData())));
					property.updateTag(newTag);
					convertedProperties.addItem(property);
				}
				continue;
			}

			removedTags.addItem(property.getTag());
			property.updateTag(newTag);
			convertedProperties.addItem(property);
		}

		// Removal runs before the new tags are stored, so a converted property whose new tag
		// equals another's old tag is not deleted afterwards.
		Iterator iterator = removedTags.iterator();
		while (iterator.hasNext())
		{
			properties.remove(((Long) iterator.next()).longValue());
		}

		for (MapiProperty property : (List<MapiProperty>) convertedProperties)
		{
			properties.set_Item(property.getTag(), property);
		}

		if (properties.containsKey(873267203L))
		{
			// swap the string-format flag bits to match the new string type
			long flags = properties.get_Item(873267203L).getLong();
			long newFlags;
			// Example: flags 0x40001 converted from type 31 become 0x20001, and 0x20001 converted
			// from type 30 become 0x40001.
			if ((sourceType & 0xFFFFFFFFL) == 31L)
			{
				newFlags = flags & ~0x40000L | 0x20000L;
			}
			else
			{
				newFlags = flags & ~0x20000L | 0x40000L;
			}
			properties.remove(873267203L);
			properties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newFlags));
		}
	}

	/**
	 * Collects source properties that are absent from target or differ there. Unnamed properties
	 * are matched by tag, named ones by comparing descriptors with each of target's named
	 * properties.
	 */
	public static MapiPropertyCollection getChangedProperties(MapiMessage target, MapiMessage source)
	{
		MapiPropertyCollection changedProperties = new MapiPropertyCollection();

		for (MapiProperty mapiPropertySource : (IGenericCollection<MapiProperty>) source.getProperties().getValues())
		{
			long tag = mapiPropertySource.getTag();

			if (mapiPropertySource.isNamed() == false)
			{
				if (target.getProperties().containsKey(tag))
				{
					// compare properties
					MapiProperty mapiPropertyTarget = target.getProperties().get_Item(tag);
					boolean isEqual = isSamePropertyValue(mapiPropertySource, mapiPropertyTarget);

					if (isEqual == false)
					{
						changedProperties.add(tag, mapiPropertySource);
					}
				}
				else
				{
					changedProperties.add(tag, mapiPropertySource);
				}
			}
			else
			{
				// named property; set once a target with the same descriptor is found
				boolean isEqual = false;

				// If the entry found under the source tag is not a MapiNamedProperty, nothing is
				// reported for it.
				MapiNamedProperty mapiNamedPropertySource = com.aspose.email.internal.types.TypeConverter
						.tryCast(source.getNamedProperties().get_Item(mapiPropertySource.getTag()),
								MapiNamedProperty.class);
				if (mapiNamedPropertySource != null)
				{
					for (MapiProperty mapiPropertyTarget : (IGenericCollection<MapiProperty>) target
							.getNamedProperties().getValues())
					{
						// Every target property with an equal descriptor is compared, not just the
						// first one.
						if (PropertyDescriptor.op_Equality(mapiNamedPropertySource.getDescriptor(),
								mapiPropertyTarget.getDescriptor()))
						{
							isEqual = true;

							// compare properties
							if (!isSamePropertyValue(mapiNamedPropertySource, mapiPropertyTarget))
							{
								changedProperties.add(tag, mapiNamedPropertySource);
							}
						}
					}

					// No target property had the same descriptor, so the source one counts as new.
					if (isEqual == false)
					{
						changedProperties.add(tag, mapiNamedPropertySource);
					}
				}
			}
		}

		return changedProperties;
	}

	/**
	 * Equal means matching data bytes and, where MV entries exist, matching entry counts; the
	 * entries themselves are not compared.
	 */
	private static boolean isSamePropertyValue(MapiProperty leftProperty, MapiProperty rightProperty)
	{
		if ((leftProperty.getMVEntries() == null) && (rightProperty.getMVEntries() == null))
		{
			return bytesEqual(leftProperty.getData(), rightProperty.getData());
		}
		else
		{
			return ((leftProperty.getMVEntries().size() == rightProperty.getMVEntries().size()
					&& bytesEqual(leftProperty.getData(), rightProperty.getData())));
		}
	}

	private static boolean bytesEqual(byte[] leftBytes, byte[] rightBytes)
	{
		if (leftBytes.length != rightBytes.length)
		{
			return false;
		}

		for (int i = 0; i < leftBytes.length; i++)
		{
			if ((leftBytes[i] & 0xFF) != (rightBytes[i] & 0xFF))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Estimates a serialized size: 20 bytes plus 8 per property, the data of each non-empty
	 * property outside types 2, 3, 4, 10 and 11, and a trailing table. Example: one 10-byte type
	 * 31 property and two type 3 give 44 + 10 = 54, then 54 + 4 + (1 + 3) * 2 = 66.
	 */
	public static int calculateSize(MapiPropertyCollection properties)
	{
		int size = 20 + (8 * properties.size());
		int entriesLength = 2;

		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			if ((property.getData() == null) || (property.getData().length == 0))
				continue;

			// continue here moves to the next property, not just out of the switch.
			switch (property.getDataType())
			{
				case 2 :
				case 3 :
				case 4 :
				case 10 :
				case 11 :
					continue;
			}

			size += property.getData().length;

			entriesLength++;
		}

		size += 4 + ((1 + entriesLength) * 2);

		return size;

	}

	/**
	 * Serializes the property list: value count, value offsets, then the values.
	 */
	static byte[] serializeList(IList property, int propertyType)
	{
		// The finally block disposes the stream on every path, including the null return.
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			writer.writeInt32(property.size());

			// The first value starts after the count and size() offsets, 4 bytes each. Example:
			// "ab" and "c" as type 4127 give count 2, offsets 12 and 16, then 6 data bytes, 18 in
			// all.
			int offset = 4 + property.size() * 4;
			writer.writeInt32(offset);

			byte[] data = null;

			for (int i = 0; i < property.size(); i++)
			{
				// Strings are written without a terminating zero; an unknown propertyType adds no
				// bytes.
				switch (propertyType)
				{
					case 4126 :
						offset += TextEncoding.getDefault().getBytes((String) property.get_Item(i)).length;
						data = concat(data, TextEncoding.getDefault().getBytes((String) property.get_Item(i)));
						break;
					case 4127 :
						offset += TextEncoding.getUnicode().getBytes((String) property.get_Item(i)).length;
						data = concat(data, TextEncoding.getUnicode().getBytes((String) property.get_Item(i)));
						break;
					case 4354 :
						offset += ((byte[])((byte[])property.get_Item(i))).length;
						data = MapiHelper.concat(data, ((byte[])property.get_Item(i)));
						break;
				}

				// The running offset is where value i + 1 starts, so it is skipped after the last
				// value and the header holds exactly size() offsets.
				if (i != property.size() - 1)
				{
					writer.writeInt32(offset);
				}
			}

			// An empty list or unsupported type leaves data null and yields null rather than a
			// header-only buffer.
			if (data == null)
				return null;

			writer.write(data);
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * The type is the tag's low 16 bits; null data gives null.
	 */
	static MapiProperty deserializeProperty(long tag, byte[] data)
	{
		int propType = (int)(tag & 0xffff);
		if (data == null)
			return null;

		IGenericList val;

		try
		{
			val = deserializeList(data, propType);
		}
		catch (Throwable ex)
		{
			// A parse that throws falls back to keeping data whole as one list element, with its
			// 4-byte length as raw data.
			List array = new List<>();
			array.add(data);
			MapiProperty property = new MapiProperty(tag, array);
			property.setRawData(BitConverter.getBytesInt32(data.length));
			return property;
		}

		if (val == null || val.size() == 0)
			return null;

		MapiProperty mapiProperty = new MapiProperty(tag, val);

		byte[] mvEntries = null;

		// Binary lists get 8 raw bytes per value, the value's length in the first four; values of
		// 3 and 5 bytes give 16 bytes.
		if (propType == 4354)
		{
			Iterator iterator = val.iterator();
			while (iterator.hasNext())
			{
				byte[] itr = (byte[]) iterator.next();
				byte[] buffer = new byte[8];
				com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(itr.length)),
						0, Array.boxing(buffer), 0, 4);

				mvEntries = concat(mvEntries, buffer);
			}
		}
		else if ((propType == 4127) || (propType == 4126))
		{
			// String lists get 4 bytes per value holding its encoded length including a zero
			// terminator; "ab" in Unicode stores 6.
			for (String itr : (IGenericList<String>)val)
			{
				mvEntries = concat(mvEntries,
						BitConverter
								.getBytesInt32((propType == 4127
										? TextEncoding.getUnicode()
												.getBytes(StringHelper.concat(new Object[] {itr, Character.valueOf('\0')}))
										: TextEncoding.getDefault()
												.getBytes(StringHelper.concat(new Object[] {itr, Character.valueOf('\0')})))
												.length));
			}
		}

		mapiProperty.setRawData(mvEntries);

		return mapiProperty;
	}

	/**
	 * Reads the layout serializeList writes: a 32-bit count, one start offset per value from the
	 * array start, then the values. Each value runs to the next offset, the last to the end of
	 * data.
	 */
	private static IGenericList<Object> deserializeList(byte[] data, int propType)
	{
		IGenericList<Object> val = null;

		switch (propType)
		{
			case 4126 :
				val = new List<Object>();
				break;
			case 4127 :
				val = new List<Object>();
				break;
			case 4354 :
				val = new List<Object>();
				break;
		}

		long valuesCount = BitConverter.toUInt32(data, 0);
		long[] length = new long[(int)valuesCount];

		int i = 0;

		for (i = 0; i < valuesCount; i++)
		{
			// An offset slot at or past the data end stops parsing and returns the still-empty
			// list, which deserializeProperty treats as no property.
			if ((4 + 4 * i) >= data.length)
			{
				return val;
			}

			length[i] = BitConverter.toUInt32(data, 4 + 4 * i);
		}

		// Types other than 4126, 4127 and 4354 give null once the offsets are read.
		if (val == null)
			return null;

		for (i = 0; i < valuesCount; i++)
		{
			// Example with the 18-byte buffer above: offsets 12 and 16 give lengths 4 and 18 - 16
			// = 2, decoding to "ab" and "c".
			long currentLength = (i == valuesCount - 1) ? Array.boxing(data).getLength() - length[i]
					: length[i + 1] - length[i];
			byte[] buff = new byte[(int)currentLength];

			com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(data), (int)length[i], Array.boxing(buff), 0,
					(int)currentLength);

			switch (propType)
			{
				case 4354 :
					val.addItem(buff);
					break;
				case 4126 :
					val.addItem(TextEncoding.getDefault().getString(buff));
					break;
				case 4127 :
					val.addItem(TextEncoding.getUnicode().getString(buff));
					break;
			}
		}

		return val;
	}
}
