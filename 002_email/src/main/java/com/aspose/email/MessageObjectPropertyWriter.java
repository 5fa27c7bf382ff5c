/*
 * Turns one message object property into its bytes in a message file storage. writeProperty fills
 * a 16-byte entry with the tag in bytes 0-3 and the flags in bytes 4-7, then writes it to the
 * table stream. Bytes 8-15 hold either the value itself, for fixed-size types, or the byte size of
 * value streams that are added to the storage under names built from the tag. getWriter hands the
 * single instance only for the types that writeProperty can encode.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Writes a MessageObjectProperty into a message file storage: its 16-byte entry of the property stream
 * and, for the types of variable size, its "__substg1.0_" streams (the counterpart of the
 * MapiPropertyReader classes that PropertyReaderFactory hands out).
 */
class MessageObjectPropertyWriter
{
	/**
	 * The writer keeps no state, so this one instance serves every supported type.
	 */
	private static final MessageObjectPropertyWriter INSTANCE = new MessageObjectPropertyWriter();

	/**
	 * Gets the writer for a property type; null for a type that message files do not hold.
	 */
	static MessageObjectPropertyWriter getWriter(int propertyType)
	{
		// Any type not listed here gets null, so callers must check the result before calling
		// writeProperty.
		switch (propertyType)
		{
			case 2: case 3: case 4: case 5: case 6: case 7: case 10: case 11: case 13: case 20: case 64:
			case 30: case 31: case 72: case 258:
			case 4098: case 4099: case 4100: case 4101: case 4102: case 4103: case 4116: case 4126: case 4127:
			case 4160: case 4168: case 4354:
				return INSTANCE;
			default:
				return null;
		}
	}

	/**
	 * Writes the property: its entry into the property stream and its value streams into the storage.
	 */
	final void writeProperty(MapiStorageBuilder bag, Stream tableStream, MessageObjectProperty p, EncodingHolder encoding)
	{
		long tag = p.getPropertyTag();
		int type = p.getPropertyType();
		byte[] entry = new byte[16];
		System.arraycopy(BitConverter.getBytesUInt32(tag), 0, entry, 0, 4);
		System.arraycopy(BitConverter.getBytesInt32(p.getFlags()), 0, entry, 4, 4);

		Object value = p.getValue();
		long size;
		switch (type)
		{
			case 30:
			case 31:
			{
				// A null value is written as an empty string.
				byte[] data = encodeString(value == null ? "" : value.toString(), type, encoding);
				bag.addStream(ImapLiterals.formatLong(tag), new MemoryStream(data));
				// The recorded size adds 2 bytes for type 31 and 1 for type 30 on top of the
				// encoded bytes; for example "ab" as type 31 encodes to 4 bytes and records 6.
				size = data.length + (type == 31 ? 2 : 1);
				break;
			}
			case 258:
			{
				byte[] data = value == null ? new byte[0] : (byte[]) value;
				bag.addStream(ImapLiterals.formatLong(tag), new MemoryStream(data));
				size = data.length;
				break;
			}
			case 72:
			{
				// A null GUID is written as 16 zero bytes.
				byte[] data = value == null ? new byte[16] : ((GuidHolder) value).toByteArray();
				bag.addStream(ImapLiterals.formatLong(tag), new MemoryStream(data));
				size = data.length;
				break;
			}
			case 4126:
			case 4127:
			case 4354:
				size = writeVariableValues(bag, tag, type, value, encoding);
				break;
			case 4098: case 4099: case 4100: case 4101: case 4102: case 4103: case 4116: case 4160: case 4168:
			{
				MemoryStream values = new MemoryStream();
				// Fixed-size items are joined with no separator, so the recorded size is the item
				// count times the item width.
				for (Object item : asList(value))
				{
					byte[] data = encodeFixed(item, PropertyTypeUtils.getBaseType(type));
					values.write(data, 0, data.length);
				}
				// Rewinds the stream, whose position sits at its end after the writes, before it
				// goes into the storage.
				values.setPosition(0);
				bag.addStream(ImapLiterals.formatLong(tag), values);
				size = values.getLength();
				break;
			}
			default:
			{
				byte[] data = encodeFixed(value, type);
				// At most 8 bytes fit after the flags; shorter values such as type 2 leave the
				// rest of the entry zero.
				System.arraycopy(data, 0, entry, 8, Math.min(data.length, 8));
				tableStream.write(entry, 0, entry.length);
				return;
			}
		}
		// Only the low 32 bits of the size are kept in bytes 8-11.
		System.arraycopy(BitConverter.getBytesInt32((int) size), 0, entry, 8, 4);
		tableStream.write(entry, 0, entry.length);
	}

	// Multi-valued strings and binaries: a stream of lengths and one stream a value.
	private static long writeVariableValues(MapiStorageBuilder bag, long tag, int type, Object value, EncodingHolder encoding)
	{
		int baseType = PropertyTypeUtils.getBaseType(type);
		// Each record in the length stream is entrySize bytes long, with the length in its first 4
		// bytes and the rest left zero.
		int entrySize = PropertyTypeUtils.getElementSize(type);
		MemoryStream lengths = new MemoryStream();
		int i = 0;
		for (Object item : asList(value))
		{
			byte[] data;
			int length;
			if (baseType == 258)
			{
				data = item == null ? new byte[0] : (byte[]) item;
				length = data.length;
			}
			else
			{
				data = encodeString(item == null ? "" : item.toString(), baseType, encoding);
				length = data.length + (baseType == 31 ? 2 : 1);
			}
			// Item streams are numbered from 0 in list order, so the i-th record in the length
			// stream matches the stream formatLongWithInt(tag, i).
			bag.addStream(ImapLiterals.formatLongWithInt(tag, i), new MemoryStream(data));
			byte[] lengthEntry = new byte[entrySize];
			System.arraycopy(BitConverter.getBytesInt32(length), 0, lengthEntry, 0, 4);
			lengths.write(lengthEntry, 0, lengthEntry.length);
			i++;
		}
		lengths.setPosition(0);
		bag.addStream(ImapLiterals.formatLong(tag), lengths);
		// The size recorded for the property is the length stream's size, not the total size of
		// the items.
		return lengths.getLength();
	}

	private static Iterable<?> asList(Object value)
	{
		if (value instanceof Iterable)
		{
			return (Iterable<?>) value;
		}
		if (value instanceof Object[])
		{
			return java.util.Arrays.asList((Object[]) value);
		}
		// Null or any other non-list value gives no items, so an empty stream and size 0 are
		// written.
		return java.util.Collections.emptyList();
	}

	private static byte[] encodeString(String value, int type, EncodingHolder encoding)
	{
		if (type == 31)
		{
			return TextEncoding.getUnicode().getBytes(value);
		}
		// If no encoding or no encoding value is given, the default code page encoding is used.
		TextEncoding enc = encoding == null ? null : encoding.getValue();
		if (enc == null)
		{
			enc = CodePageUtils.getDefaultEncoding();
		}
		return enc.getBytes(value);
	}

	// The value of a fixed-size type, as MapiPropertyReader.readValue reads it back.
	private static byte[] encodeFixed(Object value, int type)
	{
		switch (type)
		{
			case 2:
				return BitConverter.getBytesInt16(value == null ? 0 : ((Number) value).shortValue());
			case 3:
			case 10:
				return BitConverter.getBytesInt32(value == null ? 0 : ((Number) value).intValue());
			case 4:
				return BitConverter.getBytesSingle(value == null ? 0f : ((Number) value).floatValue());
			case 5:
				return BitConverter.getBytesDouble(value == null ? 0d : ((Number) value).doubleValue());
			case 7:
			{
				// A DateTime becomes days since 1899-12-30 as a double; 1900-01-01 gives 2.0.
				double days = value instanceof DateTime
						? DateTime.op_Subtraction((DateTime) value, new DateTime(1899, 12, 30)).getTotalDays()
						: (value == null ? 0d : ((Number) value).doubleValue());
				return BitConverter.getBytesDouble(days);
			}
			case 11:
				return BitConverter.getBytesInt32(Boolean.TRUE.equals(value) ? 1 : 0);
			case 64:
				return BitConverter.getBytesInt64(value instanceof DateTime ? ((DateTime) value).toFileTimeUtc()
						: (value == null ? 0L : ((Number) value).longValue()));
			case 72:
				// Reached only through the multi-valued branch, because writeProperty handles type
				// 72 itself.
				return value == null ? new byte[16] : ((GuidHolder) value).toByteArray();
			default:
				// Types not listed above, such as 6 and 20, are written as 8-byte integers.
				return BitConverter.getBytesInt64(value == null ? 0L : ((Number) value).longValue());
		}
	}
}
