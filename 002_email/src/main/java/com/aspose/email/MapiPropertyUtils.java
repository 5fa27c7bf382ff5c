/*
 * Holds static helpers for MAPI property handling: keyed byte-substitution transforms, byte-array
 * assembly, evaluation of folder and message filter conditions, string-encoding conversion of a
 * property collection, copying and diffing message properties, and packing or unpacking
 * multi-valued property blobs. The filter methods share operatorTable, whose getIndex positions
 * select each switch case, so the positions in that table and the case numbers must stay in step.
 * matchesFolderRestriction walks an XML restriction tree and sends each leaf to
 * matchesFolderCondition, which calls the string and long matchers. serializeList and parseList
 * use the same layout (count, offset table, item bytes), and createPropertyFromBytes relies on
 * parseList to read it back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.ConvertHelper;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MapiPropertyUtils
{
	
	/**
	 * Transforms data in place, one byte at a time, through three 256-byte sections of
	 * substitutionTable (offsets 0, 256 and 512), mixing in a 16-bit counter seeded from key.
	 */
	public static void applyKeyedTransform(byte[] data, long key)
	{
		ArgumentGuard.notNull(data, StringDecoder.decode(new byte[]{}));
		int pos = 0;
		int n = data.length;
		// Folds bits 16..31 of the low 32 bits of key onto its low bits; only the low 16 bits are
		// used afterwards. For example, key 0x00010002 gives 0x00010002 ^ 0x0001 = 0x00010003, so
		// the counter starts at 0x0003.
		int xorKey = (int)((key & 0xFFFFFFFFL) ^ ((key & 0xFFFFFFFFL) >> 16));
		while (--n >= 0)
		{
			// Each byte takes four steps: add the counter's low byte, look up section 0, add the
			// counter's high byte, look up section 256, subtract the high byte, look up section
			// 512, then subtract the low byte.
			byte x = (byte)((data[pos] & 0xff) + (byte)(xorKey & 0xFFFF));
			byte y = (byte)((substitutionTable[(x & 0xff)] & 0xff) + (byte)((xorKey & 0xFFFF) >> 8));
			byte z = (byte)((substitutionTable[256 + (y & 0xff)] & 0xff) - (byte)((xorKey & 0xFFFF) >> 8));
			data[pos] = (byte)((substitutionTable[512 + (z & 0xff)] & 0xff) - (byte)(xorKey & 0xFFFF));
			// The counter advances once per byte; masking before the increment, and again at each
			// use, keeps it within 16 bits, so it wraps after 0xFFFF.
			xorKey = (xorKey & 0xFFFF) + 1;
			pos++;
		}
	}
	
	private final static byte[] substitutionTable = new byte[]{};

	/**
	 * Replaces every byte of block with its entry in one section of substitutionTable: section 0
	 * when forCompress is true, section 512 otherwise. A null block is left alone.
	 */
	public static void substituteBlocks(byte[] block, boolean forCompress)
	{
		if (block == null)
		{
			return;
		}
		// x is the length rounded down to a multiple of 8. For 19 bytes, x is 16, the unrolled
		// loop runs twice and the tail loop handles indexes 16 to 18.
		int x = 8 * (block.length / 8);
		int offset = forCompress ? 0 : 512;
		for (int i = 0; i < x; i += 8)
		{
			block[i] = substitutionTable[(block[i] & 0xFF) + offset];
			block[i + 1] = substitutionTable[(block[i + 1] & 0xFF) + offset];
			block[i + 2] = substitutionTable[(block[i + 2] & 0xFF) + offset];
			block[i + 3] = substitutionTable[(block[i + 3] & 0xFF) + offset];
			block[i + 4] = substitutionTable[(block[i + 4] & 0xFF) + offset];
			block[i + 5] = substitutionTable[(block[i + 5] & 0xFF) + offset];
			block[i + 6] = substitutionTable[(block[i + 6] & 0xFF) + offset];
			block[i + 7] = substitutionTable[(block[i + 7] & 0xFF) + offset];
		}

		for (int i = 0; i < (block.length % 8); i++)
		{
			block[i + x] = substitutionTable[(block[i + x] & 0xFF) + offset];
		}
	}

	/**
	 * Reads the 32-bit value at offset 20, the same slot buildHeader fills with the packed value,
	 * so entryId needs at least 24 bytes.
	 */
	public static long readTrailerUInt32(byte[] entryId)
	{
		return BitConverter.toUInt32(entryId, 20);
	}

	public static long computeStringChecksum(String folderName)
	{
		// Converts the string to bytes with ConvertHelper and reads offset 20, so the string must
		// map to at least 24 bytes, as the output of buildHeaderString does.
		return readTrailerUInt32(ConvertHelper.stringToBytes(folderName));
	}

	/**
	 * Builds a 24-byte header: bytes 0 to 3 stay zero, entryId is copied from offset 4, and the
	 * packed value goes to bytes 20 to 23. An entryId longer than 16 bytes runs into the
	 * packed-value slot, which is written afterwards and overwrites it; one longer than 20 bytes
	 * does not fit the array.
	 */
	public static byte[] buildHeader(PackedValue derivableIdType, byte[] entryId)
	{
		byte[] header = new byte[24];
		ArrayCopier.copy(Array.boxing(entryId), 0, Array.boxing(header), 4, entryId.length);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(derivableIdType.getPacked())), 0, Array.boxing(header), 20, 4);
		return header;
	}

	public static String buildHeaderString(PackedValue derivableIdType, byte[] entryId)
	{
		return ConvertHelper.bytesToString(buildHeader(derivableIdType, entryId));
	}
	
	public static long combineWords(int high, int low)
	{
		// Puts high in the upper 16 bits and low in the lower 16 bits; high 0x0001 and low 0x0002
		// give 0x00010002.
		return (long)((high & 0xFFFF) << 16 | (long)(low & 0x0000FFFF));
	}
	
	/**
	 * Makes two passes: the first adds up the lengths, the second copies the arrays in argument
	 * order. Null or empty arguments are skipped, so if every argument is null the result is an
	 * empty array.
	 */
	public static byte[] concatArrays(byte[]... arrays)
	{
		int copiedLen = 0;
		for (byte[] a : arrays)
		{
			if (a == null || a.length == 0)
			{
				continue;
			}
			copiedLen += a.length; 
		}
		byte[] arr = new byte[copiedLen];
		int copIdx = 0;
		for (byte[] a : arrays)
		{
			if (a == null || a.length == 0)
			{
				continue;
			}
			ArrayCopier.copy(Array.boxing(a), 0, Array.boxing(arr), copIdx, a.length);
			copIdx += a.length;
		}
		return arr;
	}
	
	/**
	 * When either argument is null, the other is returned as the same reference without a copy;
	 * two nulls give null. Only when both are non-null is a new array allocated.
	 */
	public static byte[] appendBytes(byte[] data, byte[] data1)
	{
		if (data == null)
		{
			return data1;
		}
		if (data1 == null)
		{
			return data;
		}
		byte[] result = new byte[data.length + data1.length];
		ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(result), 0, data.length);
		ArrayCopier.copy(Array.boxing(data1), 0, Array.boxing(result), data.length, data1.length);
		return result;
	}
	
	/**
	 * Any null argument is dropped and the other two go to appendBytes, so its rules on reference
	 * reuse and null results apply here too.
	 */
	public static byte[] appendThreeBytes(byte[] data, byte[] data1, byte[] data2)
	{
		if (data == null)
		{
			return appendBytes(data1, data2);
		}
		if (data1 == null)
		{
			return appendBytes(data, data2);
		}
		if (data2 == null)
		{
			return appendBytes(data, data1);
		}
		byte[] result = new byte[data.length + data1.length + data2.length];
		ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(result), 0, data.length);
		ArrayCopier.copy(Array.boxing(data1), 0, Array.boxing(result), data.length, data1.length);
		ArrayCopier.copy(Array.boxing(data2), 0, Array.boxing(result), data.length + data1.length, data2.length);
		return result;
	}
	
	public static int xorFold(long nt3InstanceType, long filterType)
	{
		// XORs the two values, then XORs bits 16..31 of the result with bits 0..15; higher bits
		// are dropped. For example, 0x12340000 and 0x00005678 give 0x12345678, which folds to
		// 0x1234 ^ 0x5678 = 0x444C.
		return (int)((nt3InstanceType ^ filterType) >> 16 & 0xFFFF) ^ (int)((nt3InstanceType ^ filterType) & 0xFFFF);
	}
	
	/**
	 * Computes the XOR fold of two 64-bit integers.
	 */
	public static int xorFold(long entryIdType, int type)
	{
		// The int is sign-extended, so a negative type such as -1 becomes all ones and inverts
		// both folded halves.
		return xorFold(entryIdType, (long) type);
	}
	
	/**
	 * Returns the array without offset leading bytes. When offset is 0 or reaches the length or
	 * beyond, the same array is returned unchanged rather than an empty one; a 10-byte array with
	 * offset 4 gives a new 6-byte array.
	 */
	private static byte[] skipBytes(byte[] b, int offset)
	{
		if (b == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (offset == 0 || b.length <= offset)
		{
			return b;
		}
		byte[] data = new byte[b.length - offset];
		ArrayCopier.copy(Array.boxing(b), offset, Array.boxing(data), 0, data.length);
		return data;
	}

	public static long computeChecksum(byte[] value)
	{
		return MapiHelper.computeHash(value);
	}

	/**
	 * Strips data type property header.
	 */
	public static byte[] stripHeader(byte[] binData, int dataLocation)
	{
		// With dataLocation 1, a leading 0x01 byte marks a 2-byte header. With any other location,
		// a leading 16-bit value of 1 marks a 4-byte header. Since skipBytes keeps arrays no
		// longer than the offset, a 2-byte input [0x01, x] comes back unchanged.
		if (binData != null && binData.length > 0)
		{
			switch (dataLocation)
			{
				case 1:
					if (binData[0] == 0x01)
					{
						return skipBytes(binData, 2);
					}
					else
					{
						return binData;
					}
				default:
					if (binData.length > 2 && BitConverter.toInt16(binData, 0) == 1)
					{
						return skipBytes(binData, 4);
					}
					else
					{
						return binData;
					}
			}
		}
		else if (binData != null && binData.length == 0)
		{
			// An empty array is passed through unchanged; only a null input gives null.
			return binData;
		}
		else
		{
			return null;
		}
	}
		
	/**
	 * Evaluates a string based filter condition.
	 */
	public static boolean matchesStringCondition(String s1, String operator, String s2, boolean icase)
	{
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		
		// Cases are operatorTable positions. The visible literals sit at 2 "=", 5 "!=", 6 "<", 7
		// ">=", 8 ">" and 9 "<="; the other positions come from decoded entries.
		switch (operatorTable.getIndex(operator))
		{
			// Containment test. A null or empty s1 never matches. With icase, indexOf with
			// comparison code 5 is used instead of contains.
			case 0:
				if (StringHelper.isNullOrEmpty(s1))
				{
					return false;
				}
				if (icase)
				{
					return StringHelper.indexOf(s1, s2, (short)5) >= 0;
				}
				else
				{
					return StringHelper.contains(s1, s2);
				}
			case 1:
				// Positions 1 and 4 ignore s2 and test only whether s1 equals, or does not equal,
				// the empty string.
				return StringHelper.areEqual(s1, StringHelper.EMPTY);
			case 2: // =
				return StringHelper.compare(s1, s2, icase) == 0;
			// The negation of case 0, except that a null or empty s1 counts as a match.
			case 3:
				if (StringHelper.isNullOrEmpty(s1))
				{
					return true;
				}
				if (icase)
				{
					return StringHelper.indexOf(s1, s2, (short)5) < 0;
				}
				else
				{
					return !StringHelper.contains(s1, s2);
				}
			case 4:
				return !StringHelper.areEqual(s1, StringHelper.EMPTY);
			case 5: // !=
				return StringHelper.compare(s1, s2, icase) != 0;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}
	}
	
	/**
	 * Evaluates a flag based filter condition.
	 */
	public static boolean matchesFlagCondition(long flags, String operator, long mask, String condition)
	{
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		boolean result = false;
		// The condition is checked before the operator, so an unknown condition is reported even
		// when the operator is also unsupported. It must normalize to one of the two accepted
		// strings.
		if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(condition)) 
			&& !StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(condition)))
		{
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{condition}));
		}
		
		switch (operatorTable.getIndex(operator))
		{
			// Only "=" is accepted. One condition requires every mask bit to be set, the other
			// requires at least one to be clear; with mask 0x6 and flags 0x4, the first gives
			// false and the second true.
			case 2: // =
				if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(condition)))
				{
					result = (flags & mask) == mask;
				}
				else if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(condition)))
				{
					result = (flags & mask) != mask;
				}
				return result;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}
	}	
	
	public static boolean matchesLongCondition(long value1, String operator, long value2)
	{
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
				
		// Supports equality and the four ordering comparisons; any other position, group and
		// property names included, is rejected with NotSupportedException.
		switch (operatorTable.getIndex(operator))
		{
			case 2:
				return value1 == value2;
			case 5:
				return value1 != value2;
			case 6:
				return value1 < value2;
			case 7:
				return value1 >= value2;
			case 8:
				return value1 > value2;
			case 9:
				return value1 <= value2;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));	
		}
	}
	
	public static String getPropertyValueString(long propertyTag)	
	{
		// The low 16 bits of the tag select the value type. For the listed types the whole tag is
		// formatted with ImapLiterals.formatLong; for example, a tag ending in 0x001F (31) is
		// formatted, and any other type gives an empty string.
		switch((int)(propertyTag & 0xFFFF))
		{
			case 13:
			case 30:
			case 31:
			case 72:
			case 258:
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4160:
			case 4168:
				return ImapLiterals.formatLong(propertyTag);
			default:
				return StringHelper.EMPTY;
		}
	}
	
	/**
	 * Evaluates one node of a restriction tree recursively. A node with a keyword5 attribute
	 * combines its children; a node with only keyword1 is a leaf condition; a node with neither,
	 * or with no attributes, gives false.
	 */
	static boolean matchesFolderRestriction(XmlNode ofi, FolderInfo folderInfo)
	{
		if (folderInfo == null)
			return false;
		
		boolean result = false;
		XmlNode child;
		if (ofi.getAttributes() == null)
		{
			return result;
		}
				
		if (ofi.getAttributes().getNamedItem(ProtocolStrings.keyword5) != null)
		{
			String strOp = ofi.getAttributes().getNamedItem(ProtocolStrings.keyword5).getValue();
			switch (operatorTable.getIndex(strOp))
			{
				// Position 10 requires every child to match and stops at the first failure;
				// position 11 stops at the first match. Both give false when there are no
				// children, because result starts as false.
				case 10:
					for (Iterator iterator = ofi.getChildNodes().iterator(); iterator.hasNext();)
					{
						child = (XmlNode)iterator.next();
						result = matchesFolderRestriction(child, folderInfo);
						if (!result)
						{
							break;
						}
					}
					break;
				case 11:
					for (Iterator iterator = ofi.getChildNodes().iterator(); iterator.hasNext();)
					{
						child = (XmlNode)iterator.next();
						result = matchesFolderRestriction(child, folderInfo);
						if (result)
						{
							break;
						}
					}
					break;
				default:
					return result;
			}
		}
		else if (ofi.getAttributes().getNamedItem(ProtocolStrings.keyword1) != null)
		{
			result = matchesFolderCondition(ofi, folderInfo);
		}
		return result;
	}
	
	/**
	 * Property, operator and value are fetched with getRestrictionValue, which throws when an
	 * attribute is missing, so a leaf without keyword2 or keyword4 throws instead of returning
	 * false. Only keyword3 is optional.
	 */
	private static boolean matchesFolderCondition(XmlNode ofi, FolderInfo folderInfo)
	{
		boolean includeSubstring = false;
		if (ofi.getAttributes() == null)
		{
			return false;
		}
		
		String sProperty = getRestrictionValue(ofi, ProtocolStrings.keyword1); 
		String sOperator = getRestrictionValue(ofi, ProtocolStrings.keyword2);
		String sValue = getRestrictionValue(ofi, ProtocolStrings.keyword4);
		
		if (ofi.getAttributes().getNamedItem(ProtocolStrings.keyword3) != null)
		{
			String strIncludeSubstring = ofi.getAttributes().getNamedItem(ProtocolStrings.keyword3).getValue();
			// The parsed keyword3 flag is passed to matchesStringCondition as its icase argument.
			includeSubstring = BooleanParser.parse(strIncludeSubstring);
		}

		if (StringHelper.isNullOrEmpty(sProperty) || StringHelper.isNullOrEmpty(sOperator))
		{
			return false;
		}

		switch (operatorTable.getIndex(sProperty))
		{
			// Container Class	
			case 12:
				return matchesStringCondition(folderInfo.getContainerClass(), sOperator, sValue, includeSubstring);
			// Display Name
			case 13:
				return matchesStringCondition(folderInfo.getDisplayName(), sOperator, sValue, includeSubstring);
			// Item Count
			case 14:
			{
				// tryParse writes its result into the one-element array. Only a non-negative
				// parsed value is compared against the folder count; a negative one gives false.
				long[] result = {0L};
				LongFormatter.tryParse(sValue, result);
				long value = result[0];
				return (value >= 0 && matchesLongCondition(folderInfo.getContentCount(), sOperator, value));
			}
			// Unread Item Count
			case 15:
			{
				long[] result = {0L};
				LongFormatter.tryParse(sValue, result);
				long value = result[0];
				return (value >= 0 && matchesLongCondition(folderInfo.getContentUnreadCount(), sOperator, value));
			}
			// Has subfolders
			case 16:
				switch (operatorTable.getIndex(sOperator))
				{
					case 2:
						// The value must normalize to one of two strings, each tied to one state
						// of hasSubFolders; any other value gives false.
						return (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(sValue)) && folderInfo.hasSubFolders())
							|| (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(sValue)) && !folderInfo.hasSubFolders());
					default:
						throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{sOperator}));
				}
			// Special folder
			case 17:
				switch (operatorTable.getIndex(sOperator))
				{
					case 2:
						return (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(sValue)) && !folderInfo.isSpecialFolder())
							|| (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(sValue)) && folderInfo.isSpecialFolder());
					default:
						throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{sOperator}));
				}
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{sProperty}));
		}
	}
	
	/**
	 * Returns the attribute value, or throws ArgumentNullException when the node lacks the
	 * attribute.
	 */
	private static String getRestrictionValue(XmlNode ofi, String filterType)	
	{
		XmlAttributeNode pri = ofi.getAttributes().getNamedItem(filterType);
		if (pri != null)
		{
			return pri.getValue();
		}
		else
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}		
	}

	/**
	 * Converts 8-bit string properties to Unicode using the code page stored in the collection.
	 * 
	 * @param props
	 */
	public static void normalizeCodePage(MapiPropertyCollection props)
	{		
		// Uses the Int32 stored under that tag when the collection has it; otherwise falls back to
		// the default encoding's code page. Type 30 properties are then rewritten as type 31.
		int clipboardCodepage = props.containsKey(1073545219L)
			? props.get_Item(1073545219L).getInt32()
			: TextEncoding.getDefault().getCodePage();
		convertPropertyEncoding(props, 30L, 31L, clipboardCodepage);
	}

	public static void convertPropertyEncoding(MapiPropertyCollection props, 
		long fromType, long toType, int clipboardCodepage)
	{
		// convert string fields
		TextEncoding fromEncoding = CodePageResolver.getEncoding(clipboardCodepage);
		// The target encoding depends only on fromType: a source type of 31 converts to the
		// default encoding, any other to Unicode.
		TextEncoding toEncoding = (fromType & 0xFFFFFFFFL) == 31L
			? TextEncoding.getDefault() : TextEncoding.getUnicode();
		List<Long> propertiesToUpdate = new List<Long>();
		List<MapiProperty> propertiesToAdd = new List<MapiProperty>();
		// Iterates over a copy of the values, because the loop itself replaces object properties
		// and the later steps remove and add entries.
		List<MapiProperty> values = new List<MapiProperty>(props.getValues());
		for(MapiProperty mapiProperty : values)
		{
			MapiObjectProperty objectProperty = 
				TypeConverter.tryCast(mapiProperty, MapiObjectProperty.class);
				
			if (objectProperty != null)
			{
				// re-assign embedded message property
				MapiMessage subMessage = objectProperty.toMapiMessage();
				if (subMessage != null)
				{
					// An object property that converts to a message is replaced under the same tag
					// by a new object property built from that message's getRawBodyRtf; object
					// properties never go through type conversion.
					props.set_Item(mapiProperty.getTag(), 
						new MapiObjectProperty(subMessage.getRawBodyRtf()));
				}
				continue;
			}
			
			// A property whose low tag byte already equals toType is left as it is.
			if ((mapiProperty.getTag() & 0xFF) == (toType & 0xFFFFFFFFL))
			{
				continue;
			}
			
			// Keeps the upper 24 bits of the tag and puts toType in the low byte; with toType
			// 0x1F, tag 0x0037001E becomes 0x0037001F.
			long newType = (mapiProperty.getTag() & 0xFFFFFF00L) 
				| (toType & 0xFFFFFFFFL);
				
			// Multi-valued string types 4126 and 4127 are only retagged; their data is not
			// re-encoded.
			if (mapiProperty.getDataType() == 4126 
				|| mapiProperty.getDataType() == 4127)
			{
				// remove property in any case
				propertiesToUpdate.addItem(mapiProperty.getTag());
				
				// now prepare for adding updated version
				mapiProperty.setTag(newType);
				propertiesToAdd.addItem(mapiProperty);
				continue;
			}
			
			if (mapiProperty.getDataType() != (fromType & 0xFFFFFFFFL))
			{
				continue;
			}
				
			// remove property in any case
			propertiesToUpdate.addItem(mapiProperty.getTag());

			// now prepare for adding updated version
			if (mapiProperty.getData() == null || mapiProperty.getData().length == 0)
			{
				continue;
			}
			// Decodes the bytes with the code-page encoding, re-encodes them with the target
			// encoding, then retags the property.
			mapiProperty.setData(toEncoding.getBytes(fromEncoding.getString(
				mapiProperty.getData())));
			mapiProperty.setTag(newType);
			propertiesToAdd.addItem(mapiProperty);
		}

		// All removals run before any additions, so a retagged property does not collide with the
		// entry it replaces.
		for(long propTag : propertiesToUpdate)
		{
			props.remove(propTag);
		}

		for(MapiProperty mprop : (List<MapiProperty>) propertiesToAdd)
		{
			props.set_Item(mprop.getTag(), mprop);
		}

		// swap the string format flags to match the new string type
		if (props.containsKey(873267203L))
		{
			// Switches between flag bits 0x20000 and 0x40000 to match the direction of the
			// conversion: from type 31, 0x40001 becomes 0x20001; otherwise 0x20001 becomes
			// 0x40001.
			long val = props.get_Item(873267203L).getLong();

			long newval;
			if ((fromType & 0xFFFFFFFFL) == 31L)
			{
				newval = (val & ~0x40000L) | 0x20000L;
			}
			else
			{
				newval = (val & ~0x20000L) | 0x40000L;
			}

			props.remove(873267203L);
			props.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newval));
		}
	}

	public static boolean matchesDateCondition(DateTime messageDate, String operator, 
		DateTime targetDate, int timeComparison)
	{		
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// With timeComparison 0, only the message date's year, month and day are kept, while
		// targetDate is compared as given; any other value compares full timestamps.
		DateTime mDate = messageDate.Clone();
		if (timeComparison == 0)
		{
			mDate = new DateTime(messageDate.getYear(), messageDate.getMonth(), 
				messageDate.getDay());
		}
		
		switch (operatorTable.getIndex(operator))
		{
			case 2: // =
				return DateTime.op_Equality(mDate, targetDate);
			case 5:
				return DateTime.op_Inequality(mDate, targetDate);
			case 6: // <
				return DateTime.op_LessThan(mDate, targetDate);
			case 7: // >=		
				return DateTime.op_GreaterThanOrEqual(mDate, targetDate);
			case 8: // >
				return DateTime.op_GreaterThan(mDate, targetDate);
			case 9: // <=
				return DateTime.op_LessThanOrEqual(mDate, targetDate);
			default:
				 throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}
	}
	
	/**
	 * List of filter names.
	 */
	private static final CaseMapper operatorTable = new CaseMapper(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "=",
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), "!=", "<", ">=", ">", "<=", 
			StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/**
	 * Builds a new collection: the subject as Unicode bytes, two long properties set to 0,
	 * isContact converted to a long, and contentId only when it is non-empty.
	 */
	public static MapiPropertyCollection buildPropertyCollection(
		String subject, boolean isContact, String contentId)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection(); 
		
		byte[] subjectBytes = TextEncoding.getUnicode().getBytes(subject);
		properties.add(805371935L,
			new MapiProperty(805371935L, subjectBytes));
		properties.add(906100739L, 
			MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		properties.add(906166275L,
			MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
		
		properties.add(
			906625035L, 
			MapiProperty.createMapiPropertyFromLong(
				906625035L, 
				ConvertHelper.toInt64(Boolean.valueOf(isContact))));
		
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			properties.add(907214879L,
				new MapiProperty(907214879L,
					TextEncoding.getUnicode().getBytes(contentId)));
		}
		
		return properties;
	}
	
	/**
	 * Builds a new collection from src. It also changes src itself by removing the subject and
	 * conversation-topic properties whose getters return null.
	 */
	public static MapiPropertyCollection copyMessageProperties(MapiMessage src)
	{
		MapiPropertyCollection destPropCol = new MapiPropertyCollection();

		// Handle PR_SUBJECT and PR_CONVERSATION_TOPIC properties...
		if (src.getSubject() == null)
		{
			src.removeProperty(3604511L);		
		}
		
		if (src.getConversationTopic() == null)
		{
			src.removeProperty(7340063L);	
		}

		for (MapiProperty mprop : (IGenericCollection<MapiProperty>) src.getProperties().getValues())
		{
			// skip compressed RTF when HTML is present
			if (mprop.getTag() == 269025538L
				&& src.getProperties().containsKey(269680898L))
			{
				continue;
			}
			
			if (mprop.getData() == null)
			{
				continue;
			}
			
			MapiProperty inprop;
			if (mprop.getTag() == 3604511L)
			{
				byte[] subjectData = new byte[]{};
				// Appending to a non-null empty array allocates a new array, so the subject data
				// is copied rather than shared.
				subjectData = appendBytes(subjectData,
					src.getProperties().get_Item(3604511L).getData());
				inprop = new MapiProperty(mprop.getTag(), subjectData);
			}
			else
			{
				inprop = new MapiProperty(mprop.getTag(), mprop.getData());
			}
			inprop.setMVEntries(mprop.getMVEntries());

			if (inprop.isNamed())
			{
				MapiNamedProperty[] mnprop = new MapiNamedProperty[]{null};
				// Named properties are kept only when src resolves them; unresolved ones are
				// dropped. A resolved one with empty data gets a single zero byte before it is
				// added.
				boolean bResolved = src.tryGetNamedProperty(inprop, mnprop) && mnprop[0] != null;
				MapiNamedProperty mprop2 = mnprop[0];
				if (bResolved)
				{
					if (mprop2.getData().length == 0)
					{
						mprop2.setRawData(new byte[1]);
					}
					destPropCol.add(mprop2.getTag(), mprop2);
				}
			}
			else
			{
				destPropCol.add(inprop.getTag(), inprop);
			}
		}
		
		// When the copied collection lacks tag 235405315, it is added with the source's raw flags
		// plus 4.
		if (!destPropCol.containsKey(235405315L))
		{
			destPropCol.add(235405315L,
				MapiProperty.createMapiPropertyFromLong(
					235405315L, src.getRawFlags() + 4));
		}

		return destPropCol;
	}

	/**
	 * Collects the properties of messageToAppend that restoredMsg lacks or holds with different
	 * contents. Ordinary properties are matched by tag; named ones are matched by descriptor
	 * against every named property of restoredMsg.
	 */
	public static MapiPropertyCollection diffMessageProperties(
		MapiMessage restoredMsg, MapiMessage messageToAppend)
	{
		MapiPropertyCollection diffProperties = new MapiPropertyCollection();
		for (MapiProperty mprop : (IGenericCollection<MapiProperty>) messageToAppend.getProperties().getValues())
		{
			long tagId = mprop.getTag();
			if (!mprop.isNamed())
			{
				if (restoredMsg.getProperties().containsKey(tagId))
				{
					if (propertiesEqual(mprop, restoredMsg.getProperties().get_Item(tagId)))
					{
						continue;
					}
					diffProperties.add(tagId, mprop);
					continue;
				}
				diffProperties.add(tagId, mprop);
			}
			else
			{
				boolean bFound = false;
				MapiNamedProperty nmprop = TypeConverter.tryCast(messageToAppend.getNamedProperties().get_Item(mprop.getTag()), 
					MapiNamedProperty.class);
				if (nmprop != null)
				{
					for (MapiProperty mrprop : (IGenericCollection<MapiProperty>) restoredMsg.getNamedProperties().getValues())
					{
						// Each restored property with an equal descriptor is compared, so several
						// matching descriptors can add the same tag more than once; the property
						// is added once if no descriptor matches.
						if (PropertyDescriptor.op_Equality(nmprop.getDescriptor(), (mrprop.getDescriptor())))
						{
							bFound = true;
							if (!propertiesEqual(nmprop, mrprop))
							{
								diffProperties.add(tagId, nmprop);
							}
						}
					}
					
					if (!bFound)
					{
						diffProperties.add(tagId, nmprop);
					}
				}
			}
		}
		
		return diffProperties;
	}

	/**
	 * Compares two properties for strong types equality.
	 */
	private static boolean propertiesEqual(MapiProperty left, MapiProperty right)
	{
		// Equality compares only the number of multi-value entries plus the raw data bytes, not
		// each entry.
		if (left.getMVEntries() == null && right.getMVEntries() == null)
		{
			return bytesEqual(left.getData(), right.getData());	
		}
		else
		{
			return left.getMVEntries().size() == right.getMVEntries().size() 
				&& bytesEqual(left.getData(), right.getData());
		}
	}	

	private static boolean bytesEqual(byte[] a, byte[] b)
	{
		// Compares lengths first, then bytes by unsigned value; a difference at any index stops
		// the loop.
		if (a.length != b.length)
		{
			return false;
		}
		for (int i = 0; i < a.length; i++)
		{
			if ((a[i] & 0xFF) != (b[i] & 0xFF))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Estimates the serialized size: a 20-byte base, 8 bytes per property, the data length of each
	 * variable-size property and a word count. For example, two int32 properties and one 10-byte
	 * binary give 20 + 24 + 10 + (4 + (1 + 3) * 2) = 66.
	 */
	public static int computeSize(MapiPropertyCollection props)
	{
		int size = 20;
		int wordsCount = 2;
		int dataAreaSize = 8 * props.size();
		for (MapiProperty mprop : (IGenericCollection<MapiProperty>) props.getValues())
		{
			// Properties with no data add nothing beyond their 8-byte entry, which is already
			// counted through props.size().
			if (mprop.getData() == null || mprop.getData().length == 0)
			{
				continue;
			}
			switch (mprop.getDataType())
			{
				// Types 2, 3, 4, 10 and 11 add no data-area bytes.
				case 2:
				case 3:
				case 4:
				case 10:
				case 11:
					break;
				default:
					{
						dataAreaSize += mprop.getData().length;
						wordsCount++;
					}
					break;
			}
		}
		return size + dataAreaSize + (4 + (1 + wordsCount) * 2);
	}
	
	static MapiProperty createPropertyFromBytes(long tag, byte[] encodedProperty)
	{
		IGenericList<Object> list = null;
		int dataType = (int)(tag & 0xFFFF);
		
		// Returns null for null input; when parsing gives no items, null is also returned.
		if (encodedProperty == null)
		{
			return null;
		}
		
		try
		{
			list = parseList(encodedProperty, dataType);
		}
		catch (Throwable ex)
		{
			List<Object> rawList = new List<Object>();
			rawList.add(encodedProperty);
			MapiProperty property = new MapiProperty(tag, rawList);
			property.setRawData(BitConverter.getBytesInt32(encodedProperty.length));
			return property;
		}

		if (list == null || list.size() == 0)
		{
			return null;
		}
		MapiProperty mapiProperty = new MapiProperty(tag, list);	
		byte[] listData = null;
		// For binary lists, the raw data has 8 bytes per item, with the item length in the first 4
		// and zeros after it.
		if (dataType == 4354)
		{
			// For binary data we have to store specially encoded
			// binary length.
			for (Object item : list)
			{			
				byte[] val = (byte[]) item;
				byte[] entrySize = new byte[8];
				ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(val.length)),
					0, Array.boxing(entrySize), 0, 4);
				listData = appendBytes(listData, entrySize);
			}
		}
		else if (dataType == 4127 || dataType == 4126)
		{
			for (Object item : list)
			{
				String val = (String) item;
				byte[] data;
				if (dataType == 4127)
				{
					data = TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{val, Character.valueOf('\0')}));
				}
				else
				{
					data = TextEncoding.getDefault().getBytes(StringHelper.concat(new Object[]{val, Character.valueOf('\0')}));
				}
				// For string lists, the raw data has 4 bytes per item: the length of the encoded
				// string, including its terminating zero character.
				listData = appendBytes(listData, BitConverter.getBytesInt32(data.length));
			}
		}
		// For any other type, listData stays null.
		mapiProperty.setRawData(listData);
		return mapiProperty;
	}

	/**
	 * Used for writing multiple value properties.
	 */
	static byte[] serializeList(IList list, int dataType)
	{
		// Layout: a 4-byte item count, one 4-byte offset per item, then the item bytes one after
		// another. Two binaries of 3 and 5 bytes give count 2, offsets 12 and 15, then 8 data
		// bytes, 20 bytes in all.
		MemoryStream ms = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(ms);
			writer.writeInt32(list.size());
			// The first item starts just after the count and the n offsets, at 4 + 4n.
			int curOffset = 4 + list.size() * 4;
			writer.writeInt32(curOffset);
			byte[] blockData = null;
			for (int i = 0; i < list.size(); i++)
			{
				switch (dataType)
				{
					case 4126:
						curOffset += ((String)list.get_Item(i)).length();
						blockData = appendBytes(blockData, 
							TextEncoding.getDefault().getBytes((String)list.get_Item(i)));
						break;
					case 4127:
						curOffset += TextEncoding.getUnicode().getBytes((String)list.get_Item(i)).length;
						blockData = appendBytes(blockData,
							TextEncoding.getUnicode().getBytes((String)list.get_Item(i)));
						break;
					case 4354:
						curOffset += Array.boxing((byte[])list.get_Item(i)).getLength();
						blockData = appendBytes(blockData, (byte[])list.get_Item(i));
						break;
					default:
						break;
				}				
				// Each running offset marks where the next item starts, so none is written after
				// the last item.
				if (i != list.size() - 1)
				{
					writer.writeInt32(curOffset);
				}
			}
			if (blockData != null)
			{
				writer.writeBytes(blockData);
				writer.flush();
				return ms.toArray();
			}
			else
			{
				// When no item bytes were gathered, as with an empty list or an unsupported type,
				// null is returned and the header already written is discarded.
				return null;
			}
		}
		finally
		{
			// The stream is disposed in the finally block, so it is released on every return path,
			// whether a result or an exception.
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * Used for parsing multiple value properties.
	 */
	private static IGenericList<Object> parseList(byte[] binData, int dataType) 
	{
		// A list is created only for types 4126, 4127 and 4354. For other types the offsets are
		// still read, and null is returned afterwards.
		IGenericList<Object> list = null;
		switch (dataType)
		{
			case 4126:
			case 4127:
				list = new List<Object>();
				break;
			case 4354:
				list = new List<Object>();
				break;
		}

		long listItemCount = BitConverter.toUInt32(binData, 0);
		// The offsets array is capped at length / 4, so a count larger than the data can cover
		// does not cause a huge allocation.
		long[] offsets = new long[(int)Math.min(listItemCount & 0xFFFFFFFFL, binData.length / 4)];

		for (int i = 0; i < (listItemCount & 0xFFFFFFFFL); i++)
		{
			// When the offset table runs past the end of the data, the list is returned as it
			// stands, still empty, since no items have been added yet.
			if (4 + 4 * i >= binData.length)
			{
				return list;
			}
			offsets[i] = BitConverter.toUInt32(binData,	4 + 4 * i);
		}

		if (list != null) 
		{
			for (int i = 0; i < (listItemCount & 0xFFFFFFFFL); i++)
			{
				long itemSize = 0;
				// Each item runs up to the next offset, and the last runs to the end of the data.
				// With offsets 12 and 15 in 20 bytes, the sizes are 3 and 5.
				if (i == (listItemCount & 0xFFFFFFFFL) - 1)
				{
					// Last item.
					itemSize = ((Array.boxing(binData).getLength() & 0xFFFFFFFFL) - (offsets[i] & 0xFFFFFFFFL));
				}
				else
				{
					itemSize = ((offsets[i + 1] & 0xFFFFFFFFL) - (offsets[i] & 0xFFFFFFFFL));
				}

				long itemStart = offsets[i] & 0xFFFFFFFFL;
				// Rejects an item that starts past the end, has negative size or runs beyond the
				// data. createPropertyFromBytes catches the exception and falls back to a raw
				// blob.
				if (itemStart > binData.length || itemSize < 0 || itemSize > binData.length - itemStart)
				{
					throw new IndexOutOfBoundsException();
				}
	
				byte[] listItemContent = new byte[(int)(itemSize & 0xFFFFFFFFL)];
				ArrayCopier.copy(Array.boxing(binData), 
					(int)(offsets[i] & 0xFFFFFFFFL), Array.boxing(listItemContent), 0,
					(int)(itemSize & 0xFFFFFFFFL));

				switch (dataType)
				{
					case 4126:
						list.addItem(TextEncoding.getDefault().getString(listItemContent));
						break;
					case 4127:
						list.addItem(TextEncoding.getUnicode().getString(listItemContent));
						break;
					case 4354:
						list.addItem(listItemContent);
						break;
					default:
						break;
				}				
			}
			return list;
		} 
		else 
		{
			return null;
		}
	}
}
