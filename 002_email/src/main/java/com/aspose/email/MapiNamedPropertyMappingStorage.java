/*
 * Keeps the named-property mapping of a MSG storage as byte streams inside its own property
 * collection. These are a stream of 16-byte GUIDs under tag 0x20102, a stream of 8-byte mapping
 * entries under 0x30102, a string pool under 0x40102, and hash bucket streams whose tags are
 * derived from each mapping. addMapping grows these streams by copying them into larger arrays,
 * and readNamedProperty reverses the process by locating a property's entry from its identifier.
 * getNextAvailablePropertyId reads the entry-stream length as its counter, so calling it twice
 * without adding a mapping returns the same id.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.UUID;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer
{
	/**
	 * GUID that addMapping encodes as index 1 without storing it in the GUID stream.
	 */
	private static final GuidHolder mapiGuid = new GuidHolder(StringDecoder.decode(new byte[]{}));
	/**
	 * GUID that addMapping encodes as index 2 without storing it in the GUID stream.
	 */
	static final GuidHolder publicStringsGuid = new GuidHolder(StringDecoder.decode(new byte[]{}));

	public MapiNamedPropertyMappingStorage()
	{

	}

	/**
	 * Rebuilds the storage from already-parsed parts: the GUID list is flattened into consecutive
	 * 16-byte blocks, the entry stream is stored as given, and a null string pool becomes an empty
	 * stream. Each user property's bytes are then appended under its computed tag, so properties
	 * sharing a tag end up concatenated in iteration order.
	 */
	MapiNamedPropertyMappingStorage(MapiPropertyCollection userProperties, IGenericList<GuidHolder> guidCollection,
				   byte[] guidMappings, byte[] stringPool)
	{
		byte[] guidStream = new byte[guidCollection.size() * 16];
		for (int i = 0; i < guidCollection.size(); i++)
		{
			ArrayCopier.blockCopy(Array.boxing(guidCollection.get_Item(i).toByteArray()), 0, Array.boxing(guidStream), i * 16, 16);
		}

		// GUID stream, entry stream and string stream
		getProperties().add(0x20102L, new MapiProperty(0x20102L, guidStream));
		getProperties().add(0x30102L, new MapiProperty(0x30102L, guidMappings));
		getProperties().add(0x40102L, stringPool == null ? new MapiProperty(0x40102L, new byte[] { }) : new MapiProperty(0x40102L, stringPool));

		Iterator iterator = userProperties.getValues().iterator();
		while (iterator.hasNext())
		{
			// The cast throws ClassCastException if a value in the collection is not a
			// MapiNamedProperty.
			MapiNamedProperty namedProperty = (MapiNamedProperty) iterator.next();
			if (getProperties().containsKey(namedProperty.computeTag()))
			{
				byte[] propertyData = getProperties().get_Item(namedProperty.computeTag()).getData();
				getProperties().get_Item(namedProperty.computeTag()).updateData(MapiPropertyUtils.appendBytes(propertyData, namedProperty.toBytes()));
			}
			else
			{
				getProperties().add(namedProperty.computeTag(), new MapiProperty(namedProperty.computeTag(), namedProperty.toBytes()));
			}
		}
	}

	public final String getName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public final Object getContent()
	{
		return buildStorage();
	}

	/**
	 * Produces one stream per stored property, named by formatting its tag with a fixed pattern
	 * and wrapping the property's current byte array; an empty collection yields a builder with no
	 * streams.
	 */
	private MapiStorageBuilder buildStorage()
	{
		MapiStorageBuilder storageBuilder = new MapiStorageBuilder();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			String streamName = StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { TypeConverter.box(property.getTag()) });
			storageBuilder.addStream(streamName, new MemoryStream(property.getData()));
		}

		return storageBuilder;
	}

	@Override
	boolean readNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		ArgumentGuard.notNull(property, StringDecoder.decode(new byte[]{}));
		if (!property.isNamed())
		{
			namedProperty[0] = null;
			return false;
		}

		try
		{
			// Named identifiers start at 0x8000 and each entry is 8 bytes, so tag 0x80010003 gives
			// identifier 0x8001 and offset 8, the second entry.
			int nameOffset = (int)((property.getTag() >> 16) - 0x8000) * 8;
			byte[] nameMappingData = getProperties().get_Item(0x30102L).getData();
			// An identifier past the end of the entry stream has no mapping yet.
			if (nameOffset >= nameMappingData.length)
			{
				namedProperty[0] = null;
				return false;
			}

			namedProperty[0] = new MapiNamedProperty();
			namedProperty[0].readFrom(nameMappingData, nameOffset);

			GuidHolder propertyGuid = new GuidHolder();
			// Indexes 1 and 2 stand for fixed GUIDs not kept in the GUID stream; from 3 on, index
			// n is block n-3 of the GUID stream, and index 0 leaves an empty GuidHolder.
			if (namedProperty[0].index == 1)
			{
				propertyGuid = new GuidHolder(StringDecoder.decode(new byte[]{}));
			}
			else if (namedProperty[0].index == 2)
			{
				propertyGuid = new GuidHolder(StringDecoder.decode(new byte[]{}));
			}
			else if (namedProperty[0].index >= 3)
			{
				byte[] guidData = new byte[16];
				Array.copy(Array.boxing(getProperties().get_Item(0x20102L).getData()), (namedProperty[0].index - 3) * 16,
						Array.boxing(guidData), 0, guidData.length);
				propertyGuid = new GuidHolder(guidData);
			}

			String name = "";
			if (namedProperty[0].getKind() == 1)
			{
				// the name is stored in the string stream, prefixed by its length
				byte[] stringPool = getProperties().get_Item(0x40102L).getData();
				// longId is the byte offset of the 4-byte length prefix written by appendString,
				// with the name bytes following it.
				int len = (int) BitConverter.toUInt32(stringPool, (int)namedProperty[0].longId);
				name = TextEncoding.getStandardEncoding().getString(stringPool, (int)namedProperty[0].longId + 4, len);
			}
			else
			{
				name = UInt32Helper.formatValue(namedProperty[0].longId, "");
			}

			namedProperty[0].initialize(propertyGuid.copy(), name, property);
			return true;
		}
		catch (RuntimeException ex)
		{
			DiagnosticLogger.write(ex.getMessage());
			namedProperty[0] = null;
			return false;
		}
	}

	/**
	 * Derives the next identifier from the number of 8-byte entries: with three entries and
	 * dataType 0x1F the result is (0x8000|3) shifted left 16 bits, or 0x8003001F. With no stored
	 * properties at all the count is zero.
	 */
	public final long getNextAvailablePropertyId(int dataType)
	{
		long currentCount = 0;
		if (getProperties().size() != 0)
		{
			currentCount = getProperties().get_Item(0x30102L).getData().length / 8;
		}
		long currentPossibleOffset = (0x8000 | currentCount);
		long identifier = (currentPossibleOffset << 16) | (dataType & 0xffffffffL);
		return identifier & 0xffffffffL;
	}

	/**
	 * Converts the UUID to a GuidHolder and passes a copy on to addMapping as a numeric name.
	 */
	public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid)
	{
		addLongNamedMapping(property, nameId, GuidHolder.fromUUID(guid));
	}

	void addLongNamedMapping(MapiProperty property, long longId, GuidHolder uniqueId)
	{
		addMapping(property, Long.valueOf(longId), uniqueId.copy());
	}

	public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid)
	{
		addStringNamedMapping(property, nameId, GuidHolder.fromUUID(guid));
	}

	/**
	 * Only the string path checks its name for null, since the numeric overloads take a primitive.
	 */
	void addStringNamedMapping(MapiProperty property, String identifier, GuidHolder uniqueId)
	{
		if (identifier == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		addMapping(property, identifier, uniqueId.copy());
	}

	/**
	 * Appends one 8-byte entry to the entry stream and a matching record to a hash bucket stream,
	 * first adding the GUID and the string name to their streams when needed. The entry stores the
	 * property's identifier minus 0x8000, and readNamedProperty finds it at that slot, so the
	 * identifier must equal the current entry count, as returned by getNextAvailablePropertyId.
	 */
	private void addMapping(MapiProperty property, Object identifier, GuidHolder uniqueId)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!property.isNamed())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Any identifier that is not a String is treated as a numeric name and later cast to Long.
		boolean isLongId = (TypeConverter.asType(identifier, String.class) == null);
		long referenceNameIdentifier = property.getIdentifier() - 0x8000;
		byte[] mappingEntry = new byte[8];

		int guidIndex;
		if (uniqueId.compareTo(mapiGuid.copy()) == 0)
		{
			guidIndex = 1;
		}
		else if (uniqueId.compareTo(publicStringsGuid.copy()) == 0)
		{
			guidIndex = 2;
		}
		else
		{
			// Custom GUIDs are numbered after the two fixed ones: a GUID found or appended at
			// zero-based position 2 gets index 5.
			guidIndex = findGuidIndex(uniqueId.copy());
			if (guidIndex == -1) //Not found.
			{
				guidIndex = appendGuid(uniqueId.copy());
			}

			guidIndex += 3;
		}

		// Bytes 0-3 of the entry hold the numeric name, or for a string name the pool offset
		// returned by appendString.
		if (isLongId)
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64((long) identifier)), 0, Array.boxing(mappingEntry), 0, 4);
		}
		else
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64(appendString((String)identifier))), 0,
					Array.boxing(mappingEntry), 0, 4);
		}

		int nameMappingOffset = (getProperties().get_Item(0x30102L).getData() != null ? getProperties().get_Item(0x30102L).getData().length : 0);
		// Bytes 4-5 hold the GUID index shifted left one bit, with the low bit set for string
		// names, so index 5 with a string name gives 11; bytes 6-7 hold the identifier relative to
		// 0x8000.
		Array.copy(Array.boxing(BitConverter.getBytesInt32((guidIndex << 1) | (isLongId ? 0 : 1))), 0, Array.boxing(mappingEntry), 4, 2);
		Array.copy(Array.boxing(BitConverter.getBytesInt64(referenceNameIdentifier)), 0, Array.boxing(mappingEntry), 6, 2);

		byte[] nameMapping = new byte[nameMappingOffset + 8];
		if (getProperties().get_Item(0x30102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x30102L).getData()), 0, Array.boxing(nameMapping), 0, nameMappingOffset);
		}

		Array.copy(Array.boxing(mappingEntry), 0, Array.boxing(nameMapping), nameMappingOffset, 8);
		getProperties().get_Item(0x30102L).updateData(nameMapping);

		byte[] hashMappingEntry = new byte[8];
		long mapiId;
		if (isLongId)
		{
			// The bucket tag is 0x1000 plus a remainder modulo 31, placed in the high 16 bits with
			// type 0x0102. For numeric name 0x8501 and GUID index 1, 0x8501 XOR 2 is 34051, and
			// 34051 % 31 is 13, giving 0x100D and tag 0x100D0102. A numeric name's bucket record
			// is the mapping entry itself.
			long hashEntry = 4096 + ((long)identifier ^ (guidIndex << 1)) % 31;
			mapiId = ((Int16Parser.toShort(Long.valueOf(hashEntry)) & 0xffff) << 16) | 0x0102;
			hashMappingEntry = mappingEntry;
		}
		else
		{
			// String names hash their encoded bytes with computeChecksum; the bucket record puts
			// that checksum in bytes 0-3 and keeps bytes 4-7 of the mapping entry.
			long hash = MapiPropertyUtils.computeChecksum(TextEncoding.getStandardEncoding().getBytes((String)identifier));
			long hashEntry = 4096 + ((hash & 0xffffffffL) ^ (guidIndex << 1 | 0x1)) % 31;
			mapiId = ((Int16Parser.toShort(Long.valueOf(hashEntry)) & 0xffff) << 16) | 0x0102;
			Array.copy(Array.boxing(BitConverter.getBytesUInt32(hash)), 0, Array.boxing(hashMappingEntry), 0, 4);
			Array.copy(Array.boxing(mappingEntry), 4, Array.boxing(hashMappingEntry), 4, 4);
		}

		// Names that land in the same bucket are concatenated in one stream.
		if (getProperties().containsKey(mapiId))
		{
			byte[] propertyData = getProperties().get_Item(mapiId).getData();
			getProperties().get_Item(mapiId).updateData(MapiPropertyUtils.appendBytes(propertyData, hashMappingEntry));
		}
		else
		{
			getProperties().add(mapiId, new MapiProperty(mapiId, hashMappingEntry));
		}
	}

	/**
	 * Grows the GUID stream by one 16-byte block and returns that block's zero-based position, so
	 * a 32-byte stream returns 2; addMapping adds 3 to form the stored index.
	 */
	private int appendGuid(GuidHolder uniqueId)
	{
		byte[] guid = uniqueId.toByteArray();
		int guidStringOffset = (getProperties().get_Item(0x20102L).getData() != null ? getProperties().get_Item(0x20102L).getData().length : 0);

		byte[] guidStream = new byte[guidStringOffset + guid.length];
		if (getProperties().get_Item(0x20102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x20102L).getData()), Array.boxing(guidStream), getProperties().get_Item(0x20102L).getData().length);
		}

		Array.copy(Array.boxing(guid), 0, Array.boxing(guidStream), guidStringOffset, guid.length);
		getProperties().get_Item(0x20102L).updateData(guidStream);

		return guidStringOffset >> 4;
	}

	/**
	 * Appends a 4-byte length prefix, the encoded bytes and 4 - (length % 4) zero bytes, then
	 * returns the prefix offset. A 3-byte name adds 4 + 3 + 1 = 8 bytes, and a length already
	 * divisible by four gets four padding bytes.
	 */
	private long appendString(String value)
	{
		byte[] bytes = TextEncoding.getStandardEncoding().getBytes(value);
		int delta = 4 - (bytes.length % 4);
		byte[] entry = new byte[delta];

		int offset = (getProperties().get_Item(0x40102L).getData() != null ? getProperties().get_Item(0x40102L).getData().length : 0);

		byte[] stringPool = new byte[4 + bytes.length + delta + offset];
		if (getProperties().get_Item(0x40102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x40102L).getData()), Array.boxing(stringPool), getProperties().get_Item(0x40102L).getData().length);
		}

		Array.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(stringPool), offset, 4);
		Array.copy(Array.boxing(bytes), 0, Array.boxing(stringPool), offset + 4, bytes.length);
		if (entry.length != 0)
		{
			Array.copy(Array.boxing(entry), 0, Array.boxing(stringPool), offset + 4 + bytes.length, entry.length);
		}

		getProperties().get_Item(0x40102L).updateData(stringPool);
		return offset;
	}

	/**
	 * Scans the GUID stream in 16-byte blocks and returns the zero-based position of the first
	 * exact byte match, or -1 when the stream is null, empty or has no match.
	 */
	private int findGuidIndex(GuidHolder uniqueId)
	{
		MapiProperty property = getProperties().get_Item(0x20102L);
		if (property.getData() == null || property.getData().length == 0)
		{
			return -1;
		}

		int guidSize = 16;
		DebugAssert.assertTrue(property.getData().length % guidSize == 0, StringDecoder.decode(new byte[]{}));

		byte[] guid = uniqueId.toByteArray();
		for (int i = 0; i < property.getData().length; i += guidSize)
		{
			int j = 0;
			while (j < guidSize && property.getData()[i + j] == guid[j])
			{
				j++;
			}

			if (j == guidSize)
			{
				return i / guidSize;
			}
		}

		return -1;
	}

	/**
	 * Builds the copy with the no-argument constructor, fills it through copyTo and carries over
	 * containerState.
	 */
	final MapiNamedPropertyMappingStorage copy()
	{
		MapiNamedPropertyMappingStorage copyStorage = new MapiNamedPropertyMappingStorage();

		getProperties().copyTo(copyStorage.getProperties());

		copyStorage.containerState = containerState;
		return copyStorage;
	}
}
