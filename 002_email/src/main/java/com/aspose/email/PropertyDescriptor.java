package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;

/**
 * Describes a MAPI property: by tag (PidTag), by long id in a property set (PidLid) or by name
 * in a property set (PidName), with its canonical name and its property type.
 */
public abstract class PropertyDescriptor
{
	private final String canonicalName;
	private final String name;
	private final int dataType;

	protected PropertyDescriptor(String canonicalName, String name, int dataType)
	{
		this.canonicalName = canonicalName;
		this.name = name;
		this.dataType = dataType;
	}

	/** Gets the canonical name (PidTagSubject and the like). */
	public final String getCanonicalName()
	{
		return canonicalName;
	}

	/** Gets the name of the property. */
	public final String getName()
	{
		return name;
	}

	/** Gets the property type. */
	public final int getDataType()
	{
		return dataType;
	}

	private boolean use8BitStringAsUnicode;

	/** Gets whether 8-bit and Unicode string types compare as the same type. */
	final boolean getUse8BitStringAsUnicode()
	{
		return use8BitStringAsUnicode;
	}

	final void setUse8BitStringAsUnicode(boolean value)
	{
		use8BitStringAsUnicode = value;
	}

	/** Compares the descriptors by kind, identity and compatible type. */
	public abstract boolean equals(PropertyDescriptor other);

	/** Gets the property set of a named descriptor; the empty id for a tag descriptor. */
	GuidHolder getGuidHolder()
	{
		java.util.UUID set = null;
		if (this instanceof PidLidPropertyDescriptor)
		{
			set = ((PidLidPropertyDescriptor) this).getPropertySet();
		}
		else if (this instanceof PidNamePropertyDescriptor)
		{
			set = ((PidNamePropertyDescriptor) this).getPropertySet();
		}
		return set == null ? GuidHolder.EMPTY.copy() : GuidHolder.of(set);
	}

	final GuidHolder getPropertySetGuid()
	{
		return getGuidHolder();
	}

	public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
		{
			return true;
		}
		if (pd1 == null || pd2 == null)
		{
			return false;
		}
		return pd1.equals(pd2);
	}

	public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/**
	 * The value bytes of a value of the descriptor's type: strings as UTF-16LE (PT_UNICODE) or
	 * in the default code page (PT_STRING8), dates as FILETIME, numbers little-endian, lists as
	 * multiple values.
	 */
	static byte[] toBytes(PropertyDescriptor descriptor, Object value)
	{
		if (descriptor == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("descriptor");
		}
		MapiProperty p = new MapiProperty(descriptor.getDataType() & 0xffffL, (byte[]) null);
		if (value instanceof String[])
		{
			value = java.util.Arrays.asList((Object[]) value);
		}
		p.setValue(value);
		return p.getData();
	}

	static byte[] serialize(PidLidPropertyDescriptor descriptor, Object value)
	{
		return toBytes(descriptor, value);
	}

	static byte[] serialize(PidNamePropertyDescriptor descriptor, Object value)
	{
		return toBytes(descriptor, value);
	}
}
