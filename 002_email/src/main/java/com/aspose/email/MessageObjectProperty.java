package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;

/**
 * A property of a message object: its id, type, stream entry flags and value (a string, bytes,
 * a number, a date or a list by the type) and, for a named property (id 0x8000 and up), its
 * property set and its long id or name.
 */
public final class MessageObjectProperty
{
	private final int id;
	private final int type;
	private final int flags;
	private Object value;
	private GuidHolder guid = new GuidHolder();
	private long nameId;
	private int propertyKind;
	private String name;

	MessageObjectProperty(int id, int type, int flags, Object value)
	{
		this.id = id & 0xffff;
		this.type = type & 0xffff;
		this.flags = flags;
		this.value = value;
	}

	MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		this((int) ((propertyTag >> 16) & 0xffff), (int) (propertyTag & 0xffff), flags, value);
	}

	/** Gets the property id. */
	public final int getId()
	{
		return id;
	}

	/** Gets the property type. */
	public final int getPropertyType()
	{
		return type;
	}

	/** Gets the property tag: the id in the high word, the type in the low word. */
	public final long getPropertyTag()
	{
		return ((long) id << 16) | type;
	}

	/** Gets the flags of the property stream entry. */
	public final int getFlags()
	{
		return flags;
	}

	public final Object getValue()
	{
		return value;
	}

	public final void setValue(Object value)
	{
		this.value = value;
	}

	/** The value as an integer (0 for a value that is no number). */
	final int toInt()
	{
		if (value instanceof Number)
		{
			return ((Number) value).intValue();
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		if (value instanceof byte[] && ((byte[]) value).length >= 4)
		{
			byte[] b = (byte[]) value;
			return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
		}
		return 0;
	}

	/** True for a named property. */
	public final boolean getNamed()
	{
		return id >= 0x8000;
	}

	/** Gets the property set of a named property. */
	public final GuidHolder getGuidHolder()
	{
		return guid;
	}

	final void setGuid(GuidHolder value)
	{
		guid = value == null ? new GuidHolder() : value.copy();
	}

	/** Gets the long id of a named property (kind 0), or the position of its name. */
	public final long getNameId()
	{
		return nameId;
	}

	final void setNameId(long value)
	{
		nameId = value;
	}

	/** Gets the kind of a named property: 0 long id, 1 name. */
	public final int getPropertyKind()
	{
		return propertyKind;
	}

	final void setPropertyKind(int value)
	{
		propertyKind = value;
	}

	/** Gets the name of a named property of kind 1. */
	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}
}
