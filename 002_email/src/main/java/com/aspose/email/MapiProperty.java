package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A MAPI property: its tag (property id in the high word, property type in the low word), its
 * value bytes, the flags of its property stream entry and, for multi-valued variable-length types,
 * its values.
 */
public class MapiProperty
{
	/** The name of the property, where its storage gives one. */
	protected String name;

	/** The property tag. */
	protected long tag;

	/** The flags of the property stream entry (2 readable, 4 writable; 6 both). */
	protected long signedFlag = 6L;

	/** The value bytes. */
	protected byte[] data;

	private List<Object> mvEntries = new List<Object>();

	/** The descriptor the property was made from, where it was made from one. */
	private PropertyDescriptor descriptor;

	public MapiProperty()
	{
	}

	MapiProperty(long tag)
	{
		this.tag = tag & 0xffffffffL;
	}

	/**
	 * Initializes a new instance of this class.
	 * @param tag The property tag.
	 * @param data The value bytes.
	 */
	public MapiProperty(long tag, byte[] data)
	{
		this.tag = tag & 0xffffffffL;
		this.data = data;
	}

	MapiProperty(long tag, long flags, byte[] data)
	{
		this(tag, data);
		this.signedFlag = flags;
	}

	MapiProperty(String name, long tag, long flags, byte[] data)
	{
		this(tag, flags, data);
		this.name = name;
	}

	/**
	 * Initializes a multi-valued property from its values.
	 * @param tag The property tag.
	 * @param values The values (strings, byte arrays, numbers or dates by the property type).
	 */
	public MapiProperty(long tag, Iterable values)
	{
		this.tag = tag & 0xffffffffL;
		if (values != null)
		{
			for (Object value : values)
			{
				mvEntries.addItem(value);
			}
		}
		this.data = encodeMultiValue(getDataType(), mvEntries);
	}

	/**
	 * Initializes a property from a descriptor and a value of its type (a named descriptor gives
	 * a property of its type that keeps the descriptor; the name mapping of an item gives its tag).
	 */
	public MapiProperty(PropertyDescriptor descriptor, Object value)
	{
		if (descriptor == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("descriptor");
		}
		this.descriptor = descriptor;
		this.tag = descriptor instanceof PidTagPropertyDescriptor ? ((PidTagPropertyDescriptor) descriptor).getTag()
				: descriptor.getDataType() & 0xffffL;
		setValue(value instanceof String[] ? (Object) java.util.Arrays.asList((Object[]) value) : value);
	}

	static MapiProperty createMapiPropertyFromBytes(long tag, byte[] data)
	{
		return new MapiProperty(tag, data);
	}

	static MapiProperty createMapiPropertyFromLong(long tag, long value)
	{
		return createMapiPropertyFromLong(tag, value, 6L);
	}

	static MapiProperty createMapiPropertyFromLong(long tag, long value, long flags)
	{
		return new MapiProperty(tag, flags, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
	}

	/** A time property (FILETIME) of the given date. */
	static MapiProperty fromDateTime(long tag, DateTime value)
	{
		return new MapiProperty(tag, dateTimeToBytes(value));
	}

	static MapiProperty create(long tag, DateTime value)
	{
		return fromDateTime(tag, value);
	}

	static MapiProperty createDateProperty(long tag, DateTime value)
	{
		return fromDateTime(tag, value);
	}

	static MapiProperty createDateTimeProperty(long tag, DateTime value)
	{
		return fromDateTime(tag, value);
	}

	static MapiProperty createFromDateTime(long tag, DateTime value)
	{
		return fromDateTime(tag, value);
	}

	/** The FILETIME bytes of a date. */
	static byte[] dateTimeToBytes(DateTime value)
	{
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(toFileTime(value)).array();
	}

	/**
	 * Tells the property types that a property stream does not hold as values (null, error,
	 * unspecified, object and the restriction/rule types).
	 */
	static boolean isExcludedType(long type)
	{
		int t = (int) (type & 0xffff);
		return t == 0x0000 || t == 0x0001 || t == 0x000a || t == 0x00fd || t == 0x00fe;
	}

	/** Gets the property tag. */
	public final long getTag()
	{
		return tag;
	}

	final void setTag(long value)
	{
		this.tag = value & 0xffffffffL;
	}

	final void updateTag(long value)
	{
		setTag(value);
	}

	/** Sets the tag (a new tag that a name mapping gave). */
	final void setIdentifier(long value)
	{
		setTag(value);
	}

	/** Gets the property type: the low word of the tag. */
	public final int getDataType()
	{
		return (int) (tag & 0xffff);
	}

	/** Gets the property id: the high word of the tag. */
	public final long getIdentifier()
	{
		return (tag >> 16) & 0xffff;
	}

	/** Gets the name of the property. */
	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		this.name = value;
	}

	/** Gets the value bytes. */
	public byte[] getData()
	{
		return data;
	}

	/** Sets the value bytes. */
	public final void setData(byte[] value)
	{
		this.data = value;
	}

	final void setRawData(byte[] value)
	{
		this.data = value;
	}

	final void updateData(byte[] value)
	{
		this.data = value;
	}

	final void assignData(byte[] value)
	{
		this.data = value;
	}

	final void replaceData(byte[] value)
	{
		this.data = value;
	}

	final void setHeaderData(byte[] value)
	{
		this.data = value;
	}

	final void setValueBuffer(byte[] value)
	{
		this.data = value;
	}

	/** Sets an integer value, keeping the size of the value held. */
	final void setInt32(int value)
	{
		setLong(value);
	}

	final void setLong(long value)
	{
		if (data != null && data.length == 4)
		{
			this.data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
		}
		else
		{
			this.data = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
		}
	}

	final void setLongValue(long value)
	{
		setLong(value);
	}

	final void assignLong(long value)
	{
		setLong(value);
	}

	int getDataLength()
	{
		byte[] d = getData();
		return d == null ? 0 : d.length;
	}

	/** Gets the flags of the property stream entry. */
	final long getMappingFlag()
	{
		return signedFlag;
	}

	/** True when the property stream entry is writable as well as readable. */
	final boolean isSigned()
	{
		return (signedFlag & 4L) == 4L;
	}

	/** True for a named property: ids from 0x8000 up. */
	public final boolean isNamed()
	{
		return getIdentifier() >= 0x8000;
	}

	/** True for the types that a message file keeps in a stream of their own rather than inline. */
	final boolean isStoredAsStream()
	{
		int t = getDataType();
		return t == 0x001e || t == 0x001f || t == 0x0102 || t == 0x000d || t == 0x0048 || t == 0x00fb
				|| (t & 0x1000) == 0x1000;
	}

	/** True when a message file keeps the value in a stream of its own. */
	final boolean isStreamed()
	{
		return this instanceof MapiStreamProperty || isStoredAsStream();
	}

	/** Sets the value to two 32-bit words: the size word and the reserved word of an object entry. */
	final void setMaskedValue(long low, long high)
	{
		ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt((int) low);
		b.putInt((int) high);
		this.data = b.array();
	}

	final void updateFlags(long low, long high)
	{
		setMaskedValue(low, high);
	}

	/** Gets the values of a multi-valued property. */
	public final List<Object> getMVEntries()
	{
		return mvEntries;
	}

	final void setMVEntries(IGenericList values)
	{
		mvEntries = new List<Object>();
		if (values != null)
		{
			for (Object v : (Iterable<Object>) values)
			{
				mvEntries.addItem(v);
			}
		}
	}

	final void setMvEntries(IGenericList values)
	{
		setMVEntries(values);
	}

	MapiProperty copy()
	{
		MapiProperty copy = new MapiProperty(name, tag, signedFlag, data == null ? null : data.clone());
		copy.setMVEntries(mvEntries);
		copy.descriptor = descriptor;
		return copy;
	}

	final MapiProperty duplicate()
	{
		return copy();
	}

	/** The descriptor the property was made from, or null. */
	final PropertyDescriptor getSourceDescriptor()
	{
		return descriptor;
	}

	/** Gets the descriptor of the property: a tag descriptor, or the named descriptor of a named property. */
	public final PropertyDescriptor getDescriptor()
	{
		if (descriptor != null)
		{
			return descriptor;
		}
		if (this instanceof MapiNamedProperty)
		{
			MapiNamedProperty np = (MapiNamedProperty) this;
			if (np.getKind() == 0)
			{
				return new PidLidPropertyDescriptor(MapiMessageItemBase.lidOf(np), getDataType(), np.getGuid());
			}
			return new PidNamePropertyDescriptor(np.getNameId(), getDataType(), np.getGuid());
		}
		return PidTagPropertyDescriptor.to_PidTagPropertyDescriptor(tag);
	}

	// ---- typed readers ----

	private static ByteBuffer littleEndian(byte[] d)
	{
		return ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
	}

	public final boolean getBoolean()
	{
		byte[] d = getData();
		return d != null && d.length > 0 && d[0] != 0;
	}

	public final short getShort()
	{
		byte[] d = getData();
		return d == null || d.length < 2 ? 0 : littleEndian(d).getShort(0);
	}

	public final int getInt32()
	{
		byte[] d = getData();
		if (d == null || d.length == 0)
		{
			return 0;
		}
		if (d.length < 4)
		{
			return d.length < 2 ? d[0] & 0xff : littleEndian(d).getShort(0);
		}
		return littleEndian(d).getInt(0);
	}

	public final long getLong()
	{
		byte[] d = getData();
		if (d == null || d.length < 8)
		{
			return getInt32() & 0xffffffffL;
		}
		return littleEndian(d).getLong(0);
	}

	public final float getFloat()
	{
		byte[] d = getData();
		return d == null || d.length < 4 ? 0f : littleEndian(d).getFloat(0);
	}

	public final double getDouble()
	{
		byte[] d = getData();
		return d == null || d.length < 8 ? 0d : littleEndian(d).getDouble(0);
	}

	/** Reads a FILETIME value (100-ns ticks from 1601-01-01 UTC); null for empty or zero data. */
	public final java.util.Date getDateTime()
	{
		byte[] d = getData();
		if (d == null || d.length < 8)
		{
			return null;
		}
		long fileTime = littleEndian(d).getLong(0);
		if (fileTime <= 0)
		{
			return null;
		}
		return new java.util.Date(fileTimeToMillis(fileTime));
	}

	final DateTime getDateTimeValue()
	{
		java.util.Date date = getDateTime();
		return date == null ? DateTime.MinValue.Clone() : DateTime.fromJava(date);
	}

	final DateTime getDateTimeInternal()
	{
		return getDateTimeValue();
	}

	final DateTime toDateTime()
	{
		return getDateTimeValue();
	}

	static long fileTimeToMillis(long fileTime)
	{
		return fileTime / 10000L - 11644473600000L;
	}

	static long millisToFileTime(long millis)
	{
		return (millis + 11644473600000L) * 10000L;
	}

	/** The FILETIME of a date; 0 for an unset date (MinValue) or one before 1601. */
	static long toFileTime(DateTime value)
	{
		java.util.Date date = value == null ? null : DateTime.toJava(value);
		if (date == null || date.getTime() < -11644473600000L)
		{
			return 0L;
		}
		return millisToFileTime(date.getTime());
	}

	/** Reads a string value: UTF-16LE for PT_UNICODE, the default code page for PT_STRING8. */
	public final String getString()
	{
		return getString(0);
	}

	/** Reads a string value, decoding PT_STRING8 with the given code page (0: the default). */
	public final String getString(int codePage)
	{
		byte[] d = getData();
		if (d == null)
		{
			return null;
		}
		String s;
		if (getDataType() == 0x001f)
		{
			s = new String(d, StandardCharsets.UTF_16LE);
		}
		else
		{
			s = new String(d, charsetOf(codePage));
		}
		int zero = s.indexOf('\0');
		return zero >= 0 ? s.substring(0, zero) : s;
	}

	/** The charset of a Windows code page; the platform default for 0 or an unknown page. */
	static Charset charsetOf(int codePage)
	{
		String[] names;
		switch (codePage)
		{
			case 0:
				return Charset.defaultCharset();
			case 1200:
				return StandardCharsets.UTF_16LE;
			case 1201:
				return StandardCharsets.UTF_16BE;
			case 65001:
				return StandardCharsets.UTF_8;
			case 20127:
				return StandardCharsets.US_ASCII;
			case 932:
				names = new String[] {"windows-31j", "Shift_JIS"};
				break;
			case 936:
				names = new String[] {"GBK"};
				break;
			case 949:
				names = new String[] {"x-windows-949", "EUC-KR"};
				break;
			case 950:
				names = new String[] {"x-windows-950", "Big5"};
				break;
			case 20866:
				names = new String[] {"KOI8-R"};
				break;
			case 21866:
				names = new String[] {"KOI8-U"};
				break;
			case 50220:
			case 50221:
			case 50222:
				names = new String[] {"ISO-2022-JP"};
				break;
			case 51932:
				names = new String[] {"EUC-JP"};
				break;
			case 54936:
				names = new String[] {"GB18030"};
				break;
			default:
				if (codePage >= 28591 && codePage <= 28605)
				{
					names = new String[] {"ISO-8859-" + (codePage - 28590)};
				}
				else
				{
					names = new String[] {"windows-" + codePage, "cp" + codePage, "x-windows-" + codePage};
				}
				break;
		}
		for (String n : names)
		{
			try
			{
				if (Charset.isSupported(n))
				{
					return Charset.forName(n);
				}
			}
			catch (IllegalArgumentException ignored)
			{
				// an illegal name: try the next one
			}
		}
		return Charset.defaultCharset();
	}

	/** Gets the value as the object its type gives. */
	public final Object getValue()
	{
		byte[] d = getData();
		switch (getDataType())
		{
			case 0x0002:
				return Short.valueOf(getShort());
			case 0x0003:
				return Integer.valueOf(getInt32());
			case 0x0004:
				return Float.valueOf(getFloat());
			case 0x0005:
			case 0x0007:
				return Double.valueOf(getDouble());
			case 0x0006:
			case 0x0014:
				return Long.valueOf(getLong());
			case 0x000b:
				return Boolean.valueOf(getBoolean());
			case 0x001e:
			case 0x001f:
				return getString();
			case 0x0040:
				return getDateTimeValue();
			case 0x0048:
				return d == null || d.length < 16 ? null : new com.aspose.email.internal.helpers.GuidHolder(java.util.Arrays.copyOf(d, 16)).getValue();
			default:
				if ((getDataType() & 0x1000) == 0x1000)
				{
					return mvEntries;
				}
				return d;
		}
	}

	// ---- typed writers ----

	/** Sets the value from an object of the kind the property type takes. */
	public final void setValue(Object value)
	{
		if (value == null)
		{
			this.data = null;
			return;
		}
		if (value instanceof byte[])
		{
			this.data = (byte[]) value;
			return;
		}
		if (value instanceof String)
		{
			setStringValue((String) value);
			return;
		}
		if (value instanceof Boolean)
		{
			this.data = createMapiPropertyFromLong(tag, ((Boolean) value).booleanValue() ? 1L : 0L).data;
			return;
		}
		if (value instanceof DateTime)
		{
			this.data = createMapiPropertyFromLong(tag, toFileTime((DateTime) value)).data;
			return;
		}
		if (value instanceof java.util.Date)
		{
			this.data = createMapiPropertyFromLong(tag, millisToFileTime(((java.util.Date) value).getTime())).data;
			return;
		}
		if (value instanceof Float || value instanceof Double)
		{
			double dv = ((Number) value).doubleValue();
			if (getDataType() == 0x0004)
			{
				this.data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat((float) dv).array();
			}
			else
			{
				this.data = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(dv).array();
			}
			return;
		}
		if (value instanceof Number)
		{
			long lv = ((Number) value).longValue();
			switch (getDataType())
			{
				case 0x0002:
					this.data = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) lv).array();
					break;
				case 0x0003:
				case 0x000b:
					this.data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) lv).array();
					break;
				default:
					this.data = createMapiPropertyFromLong(tag, lv).data;
					break;
			}
			return;
		}
		if (value instanceof com.aspose.email.internal.helpers.GuidHolder)
		{
			this.data = ((com.aspose.email.internal.helpers.GuidHolder) value).toByteArray();
			return;
		}
		if (value instanceof java.util.UUID)
		{
			this.data = new com.aspose.email.internal.helpers.GuidHolder((java.util.UUID) value).toByteArray();
			return;
		}
		if (value instanceof Iterable)
		{
			setMVEntries(new List<Object>((Iterable<Object>) value));
			this.data = encodeMultiValue(getDataType(), mvEntries);
			return;
		}
		throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "value");
	}

	public final void setValue(String value)
	{
		setStringValue(value);
	}

	public final void setValue(byte[] value)
	{
		this.data = value;
	}

	public final void setValue(Boolean value)
	{
		setValue((Object) value);
	}

	public final void setValue(Long value)
	{
		setValue((Object) value);
	}

	/** Sets a string value: UTF-16LE for PT_UNICODE, the default code page for PT_STRING8. */
	final void setStringValue(String value)
	{
		if (value == null)
		{
			this.data = null;
			return;
		}
		this.data = getDataType() == 0x001e ? value.getBytes(Charset.defaultCharset()) : value.getBytes(StandardCharsets.UTF_16LE);
	}

	final void a(String value)
	{
		setStringValue(value);
	}

	/**
	 * The length entries that stand for a multi-valued variable-length property in a property
	 * stream (the values themselves go to their own streams); for fixed-size types, the values
	 * one after another.
	 */
	static byte[] encodeMultiValue(int type, List<Object> values)
	{
		ByteBuffer buffer;
		switch (type)
		{
			case 0x101e:
			case 0x101f:
				buffer = ByteBuffer.allocate(values.size() * 4).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					String s = String.valueOf(v) + '\0';
					buffer.putInt(type == 0x101f ? s.getBytes(StandardCharsets.UTF_16LE).length : s.getBytes(Charset.defaultCharset()).length);
				}
				return buffer.array();
			case 0x1102:
				buffer = ByteBuffer.allocate(values.size() * 8).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putInt(v instanceof byte[] ? ((byte[]) v).length : 0);
					buffer.putInt(0);
				}
				return buffer.array();
			case 0x1002:
				buffer = ByteBuffer.allocate(values.size() * 2).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putShort(((Number) v).shortValue());
				}
				return buffer.array();
			case 0x1003:
				buffer = ByteBuffer.allocate(values.size() * 4).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putInt(((Number) v).intValue());
				}
				return buffer.array();
			case 0x1004:
				buffer = ByteBuffer.allocate(values.size() * 4).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putFloat(((Number) v).floatValue());
				}
				return buffer.array();
			case 0x1005:
			case 0x1007:
				buffer = ByteBuffer.allocate(values.size() * 8).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putDouble(((Number) v).doubleValue());
				}
				return buffer.array();
			case 0x1006:
			case 0x1014:
			case 0x1040:
				buffer = ByteBuffer.allocate(values.size() * 8).order(ByteOrder.LITTLE_ENDIAN);
				for (Object v : values)
				{
					buffer.putLong(v instanceof DateTime ? toFileTime((DateTime) v)
							: ((Number) v).longValue());
				}
				return buffer.array();
			case 0x1048:
				buffer = ByteBuffer.allocate(values.size() * 16);
				for (Object v : values)
				{
					buffer.put(v instanceof com.aspose.email.internal.helpers.GuidHolder
							? ((com.aspose.email.internal.helpers.GuidHolder) v).toByteArray()
							: new com.aspose.email.internal.helpers.GuidHolder((java.util.UUID) v).toByteArray());
				}
				return buffer.array();
			default:
				return new byte[0];
		}
	}

	@Override
	public String toString()
	{
		Object v = getValue();
		return v == null ? "" : v.toString();
	}
}
