package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * An entry in the list of MAPI/TNEF properties or named properties.
 */
final class MapiPropertyEntry
{
	/**
	 * Initializes a new instance of the MapiPropertyEntry class.
	 * 
	 * @param reader
	 *            A LittleEndianReader instance
	 * @param messageEncoding
	 *            Message's encoding
	 * @param fromExchange
	 *            Whether the data comes from Exchange
	 */
	public MapiPropertyEntry(LittleEndianReader reader, TextEncoding messageEncoding, boolean fromExchange)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.encoding = messageEncoding;
		this.dataType = reader.readInt16();
		this.identifier = reader.readUInt16() & 0xFFFF;

		if ((this.identifier & 0xFFFFFFFFL) >= 0x8000L)
		{
			this.guid = new GuidHolder(reader.readBytes(16));
			this.kind = reader.readInt32();

			if (this.kind == 1)
			{
				int len = checkLength(reader.readInt32());
				this.name = decodeString(TextEncoding.getUnicode(), reader.readBytes(len), 2);
				this.skipPadding(reader, len, 4);
			}
			else
			{
				this.longNameId = reader.readUInt32();
			}
		}

		switch (this.dataType)
		{
			case 0: // PT_UNSPECIFIED
			case 1: // PT_NULL
			case 10: // PT_ERROR
				break;
			case 2: // 2 bytes, 16 bit signed integer
				this.values.addItem(reader.readInt16());
				reader.readInt16(); // Properties are aligned on 4 bytes
				break;
			case 3: // 4 bytes, 32-bit signed integer
				this.values.addItem(reader.readInt32());
				break;
			case 4: // 4 bytes, an IEEE 754 floating point number
				this.values.addItem(reader.readSingle());
				break;
			case 5: // 8 bytes, an IEEE 754 floating point number
			case 7: // 8 bytes -> double
				this.values.addItem(reader.readDouble());
				break;
			case 6: // PT_CURRENCY
			case 20: // PT_I8
			case 64: // PT_SYSTIME
				this.values.addItem(reader.readInt64());
				break;
			case 11: // PT_BOOLEAN
				this.values.addItem(reader.readInt16() > 0);
				if (fromExchange)
				{
					reader.readInt16(); // padding following each boolean
				}

				break;
			case 13: // PT_OBJECT
			case 258: // PT_BINARY
			{
				int len = 0;

				if (fromExchange)
				{
					reader.readInt32(); // value count, ignored
					len = checkLength(reader.readInt32());
				}
				else
				{
					len = checkLength(reader.readInt16());
				}

				this.values.addItem(reader.readBytes(len));

				if (fromExchange)
				{
					this.skipPadding(reader, len, 4);
				}

				break;
			}
			case 30: // 8-bit string
			{
				reader.readInt32(); // value count, ignored
				int dataLen = checkLength(reader.readInt32());
				this.values.addItem(decodeString(this.getEncoding(), reader.readBytes(dataLen), 1));
				this.skipPadding(reader, dataLen, 4);
				break;
			}
			case 31: // Null terminated Unicode string
			{
				int len = 0;

				if (fromExchange)
				{
					reader.readInt32(); // value count, ignored
					len = checkLength(reader.readInt32());
				}
				else
				{
					len = checkLength(reader.readInt16());
				}

				String value = decodeString(TextEncoding.getUnicode(), reader.readBytes(len), 0);
				if (StringHelper.endsWith(value, ""))
				{
					this.values.addItem(StringHelper.trimEnd(value, new char[] { '\0' }));
				}
				else
				{
					this.values.addItem(value);
				}

				if (fromExchange)
				{
					this.skipPadding(reader, len, 4);
				}

				break;
			}
			case 72: // 16 bytes, GUID itself
				this.values.addItem(new GuidHolder(reader.readBytes(16)));
				break;
			case 4098: // MV 16 bit integers
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(reader.readInt16());
				}

				this.skipPadding(reader, len * 2, 4);

				break;
			}
			case 4099: // MV 32-bit integers
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(reader.readInt32());
				}

				break;
			}
			case 4100: // MV floats
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(reader.readSingle());
				}

				break;
			}
			case 4101: // MV doubles
			case 4103: // MV application times
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(reader.readDouble());
				}

				break;
			}
			case 4102: // MV currency
			case 4116: // MV 64-bit integers
			case 4160: // MV system times
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(reader.readInt64());
				}

				break;
			}
			case 4126: // MV 8-bit strings
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				// Actual size of string is padded to 32-bit boundary
				for (int i = 0; i < len; i++)
				{
					int dataLen = checkLength(reader.readInt32());
					this.values.addItem(decodeString(this.getEncoding(), reader.readBytes(dataLen), 1));
					this.skipPadding(reader, dataLen, 4);
				}

				break;
			}
			case 4127: // MV Unicode strings
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				// Actual size of string is padded to 32-bit boundary
				for (int i = 0; i < len; i++)
				{
					int dataLen2 = checkLength(reader.readInt32());
					this.values.addItem(decodeString(TextEncoding.getUnicode(), reader.readBytes(dataLen2), 2));
					this.skipPadding(reader, dataLen2, 4);
				}

				break;
			}
			case 4168: // MV GUIDs
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					this.values.addItem(new GuidHolder(reader.readBytes(16)));
				}

				break;
			}
			case 4354: // MV binary
			{
				int len = reader.readInt32(); // .MV type contain number of elements

				for (int i = 0; i < len; i++)
				{
					int dataLen2 = checkLength(reader.readInt32());
					this.values.addItem(reader.readBytes(dataLen2));
					this.skipPadding(reader, dataLen2, 4);
				}

				break;
			}
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Initializes a new instance of the MapiPropertyEntry class.
	 * 
	 * @param property -
	 *            A MapiProperty instance
	 * @param mapiMessage -
	 *            A MapiMessageItemBase instance
	 */
	public MapiPropertyEntry(MapiProperty property, MapiMessageItemBase mapiMessage)
	{
		ArgumentGuard.requireNonNull(property, StringDecoder.decode(new byte[]{}));

		int mvCount = 0;

		this.dataType = property.getDataType();
		this.identifier = property.getIdentifier();
		if (property.getData() != null)
		{
			switch (property.getDataType())
			{
				case 2: // 2 bytes, 16 bit signed integer
					this.values.addItem(property.getShort());
					break;
				case 3: // 4 bytes, 32-bit signed integer
					this.values.addItem(property.getInt32());
					break;
				case 4: // 4 bytes, an IEEE 754 floating point number
					this.values.addItem(property.getFloat());
					break;
				case 5: // 8 bytes, an IEEE 754 floating point number
				case 7: // PT_APPTIME
					this.values.addItem(property.getDouble());
					break;
				case 10: // PT_ERROR
					break;
				case 11: // PT_BOOLEAN
					this.values.addItem(property.getBoolean());
					break;
				case 13: // PT_OBJECT
				{
					MapiObjectProperty objProperty = (MapiObjectProperty) property;
					if (objProperty.isOutlookMessage())
					{
						// convert MAPI message
						MapiMessage src = TypeConverter.tryCast(mapiMessage, MapiMessage.class);
						MapiMessage dst = MapiMessage.fromObjectProperty(objProperty, src == null ? null : src.getOptions());
						if (mapiMessage != null)
						{
							dst.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping().copy());
						}
						MemoryStream ms = new MemoryStream();
						try
						{
							dst.saveInternal(ms);
							byte[] messageData = MapiHelper.concat(new byte[]{}, ms.toArray());
							this.values.addItem(messageData);
						}
						finally
						{
							if (ms != null)
							{
								ms.dispose();
							}
						}
						break;
					}

					byte[] messageData = MapiHelper.concat(new byte[]{}, property.getData());
					this.values.addItem(messageData);
					break;
				}
				case 6: // PT_CURRENCY
				case 20: // PT_I8
					this.values.addItem(property.getLong());
					break;
				case 30: // PT_STRING8
				case 31: // PT_UNICODE
					this.values.addItem(property.getString());
					break;
				case 64: // PT_SYSTIME
					this.values.addItem(property.getDateTimeInternal().toFileTime());
					break;
				case 72: // PT_CLSID
					this.values.addItem(new GuidHolder(property.getData()));
					break;
				case 258: // PT_BINARY
					this.values.addItem(property.getData());
					break;
				case 4098: // Short
					if (property.getData() != null)
					{
						mvCount = property.getData().length / 2;
						for (int i = 0; i < mvCount; i++)
						{
							this.values.addItem(BitConverter.toInt16(property.getData(), i * 2));
						}
					}

					break;
				case 4099: // int
					if (property.getData() != null)
					{
						mvCount = property.getData().length / 4;
						for (int i = 0; i < mvCount; i++)
						{
							this.values.addItem(BitConverter.toInt32(property.getData(), i * 4));
						}
					}

					break;
				case 4100: // float
					mvCount = property.getData().length / 4;
					for (int i = 0; i < mvCount; i++)
					{
						this.values.addItem(BitConverter.toSingle(property.getData(), i * 4));
					}

					break;
				case 4101: // double
				case 4103: // application time
					mvCount = property.getData().length / 8;
					for (int i = 0; i < mvCount; i++)
					{
						this.values.addItem(BitConverter.toDouble(property.getData(), i * 8));
					}

					break;
				case 4102: // currency
				case 4116: // long
					mvCount = property.getData().length / 8;
					for (int i = 0; i < mvCount; i++)
					{
						this.values.addItem(BitConverter.toInt64(property.getData(), i * 8));
					}

					break;
				case 4126: // String array
				case 4127:
					for (Object o : property.getMVEntries())
					{
						this.values.addItem(o);
					}

					break;
				case 4160: // Date
					for (int i = 0; i < property.getData().length; i += 8)
					{
						byte[] mvData = new byte[8];
						Array.copy(Array.boxing(property.getData()), i, Array.boxing(mvData), 0, 8);
						MapiProperty mp = new MapiProperty(1L, mvData);
						this.values.addItem(mp.getDateTimeInternal().toFileTime());
					}

					break;
				case 4168: // GUID array
					if (property.getData() != null)
					{
						byte[] mvData = new byte[16];
						mvCount = property.getData().length / 16;
						for (int i = 0; i < mvCount; i++)
						{
							Array.copy(Array.boxing(property.getData()), i * 16, Array.boxing(mvData), 0, 16);
							this.values.addItem(new GuidHolder(mvData));
						}
					}

					break;
				case 4354: // byte[] array
					for (Object o : property.getMVEntries())
					{
						this.values.addItem(o);
					}

					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
		}

		MapiNamedProperty namedProperty = TypeConverter.tryCast(property, MapiNamedProperty.class);
		if (namedProperty != null)
		{
			namedProperty.getPropertyGuid().cloneTo(this.guid);
			this.kind = namedProperty.getKind();
			if (this.kind == 0)
			{
				String lid = namedProperty.getNameId();
				this.longNameId = UInt32Helper.parse(lid, 515);
			}
			else
			{
				this.name = namedProperty.getNameId();
			}
		}
	}

	/**
	 * data type
	 */
	private final int dataType;

	public final int getDataType()
	{
		return dataType;
	}

	private final List<Object> values = new List<Object>();

	public final List<Object> getValues()
	{
		return values;
	}

	/**
	 * The identifier
	 */
	private final long identifier;

	public final long getIdentifier()
	{
		return identifier;
	}

	public final long getMapiTag()
	{
		return ((identifier << 16) & 0xffffffffL) | ((dataType) & 0xffffffffL);
	}

	/**
	 * the kind, can be ID or string
	 */
	private int kind;

	/**
	 * the property's GUID
	 */
	private GuidHolder guid = new GuidHolder();

	final GuidHolder getGuid()
	{
		return guid;
	}

	/**
	 * The numeric name id, used when the kind is ID.
	 */
	private long longNameId;

	final long getLongNameId()
	{
		return longNameId;
	}

	/**
	 * the property name
	 */
	private String name;

	public final String getName()
	{
		return name;
	}

	/**
	 * encoding for 8-bit strings
	 */
	private TextEncoding encoding;

	final TextEncoding getEncoding()
	{
		return encoding != null ? encoding : CodePageUtils.getDefaultEncoding();
	}

	private void skipPadding(LittleEndianReader reader, int len, int padding)
	{
		int remainder = len % padding;
		if (remainder > 0)
		{
			reader.readBytes(padding - remainder);
		}
	}

	private static int checkLength(int len)
	{
		if (len < 0)
		{
			throw new ArgumentOutOfRangeException();
		}

		return len;
	}

	private static String decodeString(TextEncoding enc, byte[] data, int terminatorLength)
	{
		int count = Math.max(0, data.length - terminatorLength);
		return enc.getString(data, 0, count);
	}

	private void writePadding(LittleEndianWriter writer, int len, int padding)
	{
		int remainder = len % padding;
		if (remainder > 0)
		{
			writer.writeBytes(new byte[padding - remainder]);
		}
	}

	/**
	 * Writes the property.
	 * 
	 * @param writer
	 *            The object writer
	 */
	public final void write(LittleEndianWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		writer.writeUInt16(dataType);
		writer.writeUInt16((int) (identifier & 0xffffffffL));

		if ((identifier & 0xffffffffL) >= 0x8000L)
		{
			// Write guid only if is a named property
			writer.writeBytes(guid.toByteArray());
			writer.writeInt32(kind);

			if (kind == 1)
			{
				// Write name only if is a string named property
				byte[] nameBytes = TextEncoding.getUnicode().getBytes(getName());
				int length = nameBytes.length + 2;
				writer.writeInt32(length);
				writer.writeBytes(nameBytes);
				writer.writeBytes(new byte[2]);
				writePadding(writer, length, 4);
			}
			else
			{
				writer.writeUInt32(longNameId);
			}
		}

		// Write value
		switch (dataType)
		{
			case 0: // PT_UNSPECIFIED
				DebugAssert.assertTrue(false, StringDecoder.decode(new byte[]{}));
				break;
			case 1: // PT_NULL
				DebugAssert.assertTrue(false, StringDecoder.decode(new byte[]{}));
				break;
			case 2: // 2 bytes, 16 bit signed integer
				writer.writeInt16((short) this.values.get_Item(0));
				writer.writeInt16((short) 0);
				break;
			case 3: // 4 bytes, 32-bit signed integer
				writer.writeInt32((int) this.values.get_Item(0));
				break;
			case 4: // 4 bytes, an IEEE 754 floating point number
				writer.writeSingle((float) this.values.get_Item(0));
				break;
			case 5: // 8 bytes, an IEEE 754 floating point number
			case 7: // 8 bytes -> double
				writer.writeDouble((double) this.values.get_Item(0));
				break;
			case 6: // PT_CURRENCY
			case 20: // 8 bytes, 64-bit signed integer
			case 64: // 8 bytes, value is FILETIME type
				writer.writeInt64((long) this.values.get_Item(0));
				break;
			case 10: // PT_ERROR
				DebugAssert.assertTrue(false, StringDecoder.decode(new byte[]{}));
				break;
			case 11: // PT_BOOLEAN
				if ((boolean) this.values.get_Item(0) == true)
				{
					writer.writeUInt16(1);
				}
				else
				{
					writer.writeUInt16(0);
				}

				writer.writeUInt16(0); // padding
				break;
			case 13: // PT_OBJECT
			case 258: // PT_BINARY
			{
				writer.writeInt32(1);
				byte[] b = (byte[]) this.values.get_Item(0);
				int len = b.length;

				writer.writeInt32(len);
				writer.writeBytes(b);
				this.writePadding(writer, len, 4);
				break;
			}
			case 30: // 8-bit String
			{
				writer.writeInt32(1);
				byte[] b = getEncoding().getBytes((String) this.values.get_Item(0));
				int len = b.length + 1;

				writer.writeInt32(len);
				writer.writeBytes(b);
				writer.writeByte((byte) 0);
				this.writePadding(writer, len, 4);
				break;
			}
			case 31: // Null terminated Unicode string
			{
				writer.writeInt32(1);
				byte[] b = TextEncoding.getUnicode().getBytes((String) this.values.get_Item(0));
				int len = b.length + 2;

				writer.writeInt32(len);
				writer.writeBytes(b);
				writer.writeBytes(new byte[2]);
				this.writePadding(writer, len, 4);

				break;
			}
			case 72: // 16 bytes, GUID itself
				writer.writeBytes(((GuidHolder) this.values.get_Item(0)).toByteArray());
				break;
			case 4098: // Short
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					if (this.values.get_Item(i) == null)
					{
						writer.writeInt16((short) 0);
					}
					else if (this.values.get_Item(i) instanceof Short)
					{
						writer.writeInt16((short) this.values.get_Item(i));
					}
					else
					{
						writer.writeInt16((short) (int) this.values.get_Item(i));
					}
				}

				break;
			}
			case 4099: // Integer values
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					writer.writeInt32((int) this.values.get_Item(i));
				}

				break;
			}
			case 4100: // Float values
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					writer.writeSingle((float) this.values.get_Item(i));
				}

				break;
			}
			case 4101: // Double values
			case 4103:
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					writer.writeDouble((double) this.values.get_Item(i));
				}

				break;
			}
			case 4102: // Long values
			case 4116:
			case 4160:
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					writer.writeInt64((long) this.values.get_Item(i));
				}

				break;
			}
			case 4126: // .MV type contain string size followed by string data
			{
				// String values
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					byte[] b = getEncoding().getBytes((String) this.values.get_Item(i));
					int len2 = b.length + 1;

					writer.writeInt32(len2);
					writer.writeBytes(b);
					writer.writeByte((byte) 0);
					this.writePadding(writer, len2, 4);
				}

				break;
			}
			case 4127: // .MV type contain string size followed by string data
			{
				// Unicode values
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					byte[] b = TextEncoding.getUnicode().getBytes((String) this.values.get_Item(i));
					int len3 = b.length + 2;

					writer.writeInt32(len3);
					writer.writeBytes(b);
					writer.writeBytes(new byte[2]);
					this.writePadding(writer, len3, 4);
				}

				break;
			}
			case 4168: // Guid values
			{
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					writer.writeBytes(((GuidHolder) this.values.get_Item(i)).toByteArray());
				}

				break;
			}
			case 4354: // .MV type contain data size followed by actual binary data
			{
				// byte[] values
				int len = this.values.size();
				writer.writeInt32(len);
				for (int i = 0; i < len; i++)
				{
					byte[] n = (byte[]) this.values.get_Item(i);
					int len4 = n.length;
					writer.writeInt32(len4);
					writer.writeBytes(n);
					this.writePadding(writer, len4, 4);
				}

				break;
			}
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Converts MAPI property.
	 * 
	 * @return MapiProperty instance
	 */
	public final MapiProperty toMapiProperty()
	{
		String props = StringDecoder.decode(new byte[]{});
		switch (this.dataType)
		{
			case 2: // 2 bytes, 16 bit signed integer
				return MapiProperty.createMapiPropertyFromLong(this.getMapiTag() & 0xffffffffL, (short) this.values.get_Item(0), 0L);
			case 3: // 4 bytes, 32-bit signed integer
				return MapiProperty.createMapiPropertyFromLong(this.getMapiTag() & 0xffffffffL, (Integer) this.values.get_Item(0), 0L);
			case 4: // 4 bytes, an IEEE 754 floating point number
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, BitConverter.getBytesSingle((Float) this.values.get_Item(0)));
			case 5: // 8 bytes, an IEEE 754 floating point number
			case 7: // PT_APPTIME
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, BitConverter.getBytesDouble((Double) this.values.get_Item(0)));
			case 11: // PT_BOOLEAN
				return MapiProperty.createMapiPropertyFromLong(this.getMapiTag() & 0xffffffffL, Base64Encoder.toInt64((Boolean) this.values.get_Item(0)), 0L);
			case 13: // PT_OBJECT
				MapiObjectProperty mProp2 = new MapiObjectProperty(this.getMapiTag() & 0xffffffffL);
				mProp2.setObjectData((byte[]) this.values.get_Item(0));
				return mProp2;
			case 6: // PT_CURRENCY
			case 20: // PT_I8
				return MapiProperty.createMapiPropertyFromLong(this.getMapiTag() & 0xffffffffL, (Long) this.values.get_Item(0), 0L);
			case 30: // 8-bit String
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, this.getEncoding().getBytes((String) this.values.get_Item(0)));
			case 31: // Null terminated Unicode string
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, TextEncoding.getUnicode().getBytes((String) this.values.get_Item(0)));
			case 64: // 8 bytes, value is FILETIME type
				DateTime dt = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
				// Clamp to the maximum DateTime value
				Long v = ((Long) this.values.get_Item(0));
				DateTime dateTime = null;
				if (v > DateTime.MaxValue.getTicks())
				{
					dateTime = DateTime.MaxValue.Clone();
				}
				else
				{
					dateTime = dt.addTicks(v).Clone();
				}

				return MapiProperty.createFromDateTime(this.getMapiTag() & 0xffffffffL, dateTime.Clone());
			case 72: // 16 bytes, GUID itself
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, TypeConverter.castTo(this.values.get_Item(0), GuidHolder.class).toByteArray());
			case 258: // PT_BINARY
				return new MapiProperty(StringHelper.concat(new String[]
						{ props, UInt32Helper.format(this.getMapiTag(), "") }), this.getMapiTag() & 0xffffffffL, 6L, (byte[]) this.values.get_Item(0));
			case 4098: // MV 2 bytes, 16 bit signed integer
			case 4099: // MV 4 bytes, 32-bit signed integer
			case 4100: // MV 4 bytes, an IEEE 754 floating point number
			case 4101: // MV 8 bytes, an IEEE 754 floating point number
			case 4102: // MV currency
			case 4103: // MV application times
			case 4116: // MV 8 bytes, 64-bit signed integer
			case 4126: // MV 8-bit String
			case 4127: // MV Null terminated Unicode string
			case 4160: // MV 8 bytes, FILETIME type
			case 4168: // MV GUID
			case 4354: // MV binary
				return new MapiProperty(this.getMapiTag() & 0xffffffffL, this.values);
			default:
				return null;
		}
	}

}
