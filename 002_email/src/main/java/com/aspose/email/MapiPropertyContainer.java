package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The base of every MAPI object that holds properties (messages, attachments, recipients,
 * property streams): a collection of properties keyed by tag, with typed readers and writers.
 * A string tag may be given with either string type (PT_STRING8 0x001E or PT_UNICODE 0x001F):
 * the readers look for both.
 */
public class MapiPropertyContainer
{
	/** The properties of this object. */
	MapiPropertyCollection properties;

	/** The code page of the 8-bit strings of this object (0: not known). */
	int codePage;

	/** State flags that a copy of the container carries over. */
	int containerState;

	public MapiPropertyContainer()
	{
		this.properties = new MapiPropertyCollection();
	}

	MapiPropertyContainer(MapiPropertyCollection properties)
	{
		this.properties = properties == null ? new MapiPropertyCollection() : properties;
	}

	/** Gets the properties of this object. */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** Gets the number of properties. */
	int getPropertyCount()
	{
		return getProperties().size();
	}

	/**
	 * Gets the code page of the 8-bit strings: the one set on this object, else the message code
	 * page property (PR_MESSAGE_CODEPAGE 0x3FFD0003), else the internet code page
	 * (PR_INTERNET_CPID 0x3FDE0003), else 0.
	 */
	public int getCodePage()
	{
		if (codePage != 0)
		{
			return codePage;
		}
		MapiProperty p = properties.get_Item(0x3FFD0003L);
		if (p == null)
		{
			p = properties.get_Item(0x3FDE0003L);
		}
		return p == null ? 0 : p.getInt32();
	}

	/**
	 * True when the object keeps its strings as Unicode: the STORE_UNICODE_OK bit (0x40000) of
	 * PR_STORE_SUPPORT_MASK (0x340D0003), or, without that property, a Unicode string among the
	 * properties.
	 */
	public boolean isStoreUnicodeOk()
	{
		MapiProperty mask = properties.get_Item(0x340D0003L);
		if (mask != null)
		{
			return (mask.getLong() & 0x40000L) == 0x40000L;
		}
		for (MapiProperty p : properties.getValues())
		{
			if (p.getDataType() == 0x001f || p.getDataType() == 0x101f)
			{
				return true;
			}
		}
		return false;
	}

	/** The encoding of this object's strings: Unicode, or the default 8-bit encoding. */
	final TextEncoding getStringEncoding()
	{
		return isStoreUnicodeOk() ? TextEncoding.getUnicode() : TextEncoding.getDefault();
	}

	final TextEncoding getEncodings()
	{
		return getStringEncoding();
	}

	final TextEncoding getPropertyEncoding()
	{
		return getStringEncoding();
	}

	final TextEncoding getStringEncoder()
	{
		return getStringEncoding();
	}

	final TextEncoding getEncoding()
	{
		return getStringEncoding();
	}

	/** The charset of the 8-bit strings of this object. */
	final Charset getAnsiCharset()
	{
		return MapiProperty.charsetOf(getCodePage());
	}

	// ---- adding and removing ----

	/** Adds the property, replacing one with the same tag; a string replaces its other-typed twin. */
	public void setProperty(MapiProperty property)
	{
		if (property == null)
		{
			return;
		}
		long tag = property.getTag();
		int type = (int) (tag & 0xffff);
		if (type == 0x001e || type == 0x001f)
		{
			properties.remove((tag & 0xffff0000L) | (type == 0x001e ? 0x001fL : 0x001eL));
		}
		else if (type == 0x101e || type == 0x101f)
		{
			properties.remove((tag & 0xffff0000L) | (type == 0x101e ? 0x101fL : 0x101eL));
		}
		properties.set_Item(tag, property);
	}

	/** Gets the property that the descriptor names, or null. */
	public MapiProperty getProperty(PropertyDescriptor descriptor)
	{
		MapiProperty p = getProperties().get_Item(descriptor);
		if (p == null && descriptor instanceof PidTagPropertyDescriptor)
		{
			long tag = ((PidTagPropertyDescriptor) descriptor).getTag();
			p = findString(tag);
		}
		return p;
	}

	/** Sets the value of the property that a tag descriptor names. */
	public void setProperty(PropertyDescriptor descriptor, Object value)
	{
		if (!(descriptor instanceof PidTagPropertyDescriptor))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "descriptor");
		}
		long tag = ((PidTagPropertyDescriptor) descriptor).getTag();
		if (value instanceof String && ((tag & 0xffff) == 0x001e || (tag & 0xffff) == 0x001f))
		{
			setStringProperty(tag, (String) value);
			return;
		}
		setProperty(MapiProperty.createMapiPropertyFromBytes(tag, PropertyDescriptor.toBytes(descriptor, value)));
	}

	/** Removes the property with the tag (strings: both types). */
	public void removeProperty(long tag)
	{
		properties.remove(tag);
		int type = (int) (tag & 0xffff);
		if (type == 0x001e || type == 0x001f)
		{
			properties.remove((tag & 0xffff0000L) | (type == 0x001e ? 0x001fL : 0x001eL));
		}
	}

	// ---- readers ----

	/** The property with the tag; for a string tag, the property of either string type. */
	final MapiProperty findString(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p != null)
		{
			return p;
		}
		int type = (int) (tag & 0xffff);
		if (type == 0x001e || type == 0x001f)
		{
			return properties.get_Item((tag & 0xffff0000L) | (type == 0x001e ? 0x001fL : 0x001eL));
		}
		if (type == 0x101e || type == 0x101f)
		{
			return properties.get_Item((tag & 0xffff0000L) | (type == 0x101e ? 0x101fL : 0x101eL));
		}
		return null;
	}

	/** Reads a string property (either string type); null when missing. */
	final String tryGetPropertyString(long tag)
	{
		MapiProperty p = findString(tag);
		return p == null ? null : p.getString(p.getDataType() == 0x001e ? getCodePage() : 0);
	}

	final String tryGetPropertyString(Long tag)
	{
		return tag == null ? null : tryGetPropertyString(tag.longValue());
	}

	/** Reads a string property, decoding an 8-bit string with the given code page. */
	final String tryGetPropertyString(long tag, int codePage)
	{
		MapiProperty p = findString(tag);
		return p == null ? null : p.getString(p.getDataType() == 0x001e ? codePage : 0);
	}

	final boolean tryGetPropertyString(long tag, String[] value)
	{
		value[0] = tryGetPropertyString(tag);
		return value[0] != null;
	}

	final String getPropertyString(long tag)
	{
		return tryGetPropertyString(tag);
	}

	final Integer getPropertyInt32(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null || p.getData() == null || p.getData().length == 0 ? null : Integer.valueOf(p.getInt32());
	}

	final boolean tryGetPropertyInt32(long tag, int[] value)
	{
		Integer v = getPropertyInt32(tag);
		value[0] = v == null ? 0 : v.intValue();
		return v != null;
	}

	final Long getPropertyLong(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null || p.getData() == null || p.getData().length == 0 ? null : Long.valueOf(p.getLong());
	}

	final boolean tryGetPropertyLong(long tag, long[] value)
	{
		Long v = getPropertyLong(tag);
		value[0] = v == null ? 0L : v.longValue();
		return v != null;
	}

	final Boolean getPropertyBoolean(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null || p.getData() == null || p.getData().length == 0 ? null : Boolean.valueOf(p.getBoolean());
	}

	final byte[] getPropertyBytes(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null ? null : p.getData();
	}

	final byte[] tryGetPropertyData(long tag)
	{
		return getPropertyBytes(tag);
	}

	/** Reads a time property as a date; DateTime.MinValue when missing. */
	final DateTime getDateTimeProperty(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null ? DateTime.MinValue.Clone() : p.getDateTimeValue();
	}

	final DateTime getPropertyDateTime(long tag)
	{
		return getDateTimeProperty(tag);
	}

	final boolean tryGetPropertyDateTime(long tag, DateTime[] value)
	{
		MapiProperty p = properties.get_Item(tag);
		java.util.Date d = p == null ? null : p.getDateTime();
		value[0] = d == null ? DateTime.MinValue.Clone() : DateTime.fromJava(d);
		return d != null;
	}

	final boolean tryGetDateTimeProperty(long tag, DateTime[] value)
	{
		return tryGetPropertyDateTime(tag, value);
	}

	/** Reads a time property as a java date; null when missing. */
	final java.util.Date getJavaDate(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		return p == null ? null : p.getDateTime();
	}

	// ---- writers ----

	private static byte[] int64(long value)
	{
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
	}

	/** Sets a string property, as Unicode when the object keeps Unicode strings, else as 8-bit. */
	final void setStringProperty(long tag, String value)
	{
		setStringProperty(tag, value, isStoreUnicodeOk());
	}

	/** Sets a string property: the tag's type becomes PT_UNICODE or PT_STRING8 by the flag. */
	final void setStringProperty(long tag, String value, boolean unicode)
	{
		if (value == null)
		{
			removeProperty(tag);
			return;
		}
		long id = tag & 0xffff0000L;
		if (unicode)
		{
			setProperty(new MapiProperty(id | 0x001fL, value.getBytes(StandardCharsets.UTF_16LE)));
		}
		else
		{
			setProperty(new MapiProperty(id | 0x001eL, value.getBytes(getAnsiCharset())));
		}
	}

	/** Sets a string property; format 1 stores it as Unicode. */
	final void setStringProperty(long tag, String value, int format)
	{
		setStringProperty(tag, value, format == 1);
	}

	final void setPropertyByTag(long tag, String value)
	{
		setStringProperty(tag, value);
	}

	/** Sets an 8-bit string property decoded with the given code page (Unicode when the object keeps Unicode). */
	final void setPropertyByTag(long tag, String value, int codePage)
	{
		if (value == null)
		{
			removeProperty(tag);
			return;
		}
		if (isStoreUnicodeOk())
		{
			setStringProperty(tag, value, true);
		}
		else
		{
			setProperty(new MapiProperty((tag & 0xffff0000L) | 0x001eL, value.getBytes(MapiProperty.charsetOf(codePage))));
		}
	}

	final void setPropertyByTag(long tag, int value)
	{
		setLongProperty(tag, value);
	}

	final void setPropertyByTag(long tag, long value)
	{
		setLongProperty(tag, value);
	}

	/** Sets an integer property (the value as 8 little-endian bytes). */
	final void setLongProperty(long tag, long value)
	{
		setProperty(new MapiProperty(tag, int64(value)));
	}

	final void setPropertyLong(long tag, long value)
	{
		setLongProperty(tag, value);
	}

	final void setPropertyValue(long tag, long value)
	{
		setLongProperty(tag, value);
	}

	final void setIntProperty(long tag, long value)
	{
		setLongProperty(tag, value);
	}

	final void assignInt(long tag, int value)
	{
		setLongProperty(tag, value);
	}

	final void setBytesProperty(long tag, byte[] value)
	{
		setProperty(new MapiProperty(tag, value));
	}

	final void setBinaryValue(long tag, byte[] value)
	{
		setBytesProperty(tag, value);
	}

	/** Sets a property whose value is read from a stream when written. */
	final void setStreamProperty(long tag, com.aspose.email.system.io.Stream stream)
	{
		setProperty(new MapiStreamProperty(tag, stream));
	}

	/** Sets a string property; format 1 stores it as Unicode. */
	final void setPropertyAt(long tag, String value, int format)
	{
		setStringProperty(tag, value, format);
	}

	final void setPropertyBytes(long tag, byte[] value)
	{
		setBytesProperty(tag, value);
	}

	/** Sets a time property from a date (FILETIME). */
	final void setDateTimeProperty(long tag, DateTime value)
	{
		setProperty(new MapiProperty(tag, int64(MapiProperty.toFileTime(value))));
	}

	final void setDateProperty(long tag, DateTime value)
	{
		setDateTimeProperty(tag, value);
	}

	final void setPropertyDateTime(long tag, DateTime value)
	{
		setDateTimeProperty(tag, value);
	}

	final void setJavaDate(long tag, java.util.Date value)
	{
		if (value == null)
		{
			removeProperty(tag);
			return;
		}
		setProperty(new MapiProperty(tag, int64(MapiProperty.millisToFileTime(value.getTime()))));
	}

	// ---- named properties ----

	/**
	 * Resolves a named property (id 0x8000 and up) to its name and property set. The base has no
	 * name mapping: it resolves the properties held as named properties.
	 */
	boolean readNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		if (property instanceof MapiNamedProperty)
		{
			namedProperty[0] = (MapiNamedProperty) property;
			return true;
		}
		namedProperty[0] = null;
		return false;
	}

	boolean matchesNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperties)
	{
		return readNamedProperty(property, namedProperties);
	}

	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] result)
	{
		return matchesNamedProperty(property, result);
	}

	final boolean tryGetNamedProperty(MapiProperty property, MapiNamedProperty[] result)
	{
		return resolveNamedProperty(property, result);
	}

	/** The sub-storages of this object (embedded objects): none by default. */
	MapiPropertyCollection createSubStorages()
	{
		return new MapiPropertyCollection();
	}

	final MapiPropertyCollection getSubStorageCollection()
	{
		return createSubStorages();
	}

	/** Creates the node that writes the entry with the given key; subclasses name their nodes. */
	public Object createMapiNode(String key)
	{
		return null;
	}
}
