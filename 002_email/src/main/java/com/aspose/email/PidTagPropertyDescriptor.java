package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;

public class PidTagPropertyDescriptor extends PropertyDescriptor
{

	/// <summary>
	/// Initializes a new instance of the <see cref = "PidTagPropertyDescriptor" /> class.
	/// </summary>
	/// <param name = "id">The id of the property.</param>
	/// <param name = "type">The type of the property.</param>
	public PidTagPropertyDescriptor(int id, int type)
	{
		this(StringHelper.DEFAULT_CANONICAL_NAME, id, type);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref = "PidTagPropertyDescriptor" /> class.
	/// </summary>
	/// <param name = "canonicalName">The canonical name.</param>
	/// <param name = "id">The id of the property.</param>
	/// <param name = "type">The type of the property.</param>
	public PidTagPropertyDescriptor(String canonicalName, int id, int type)
	{
		this(canonicalName, null, id, type);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref = "PidTagPropertyDescriptor" /> class.
	/// </summary>
	/// <param name = "canonicalName">The canonical name.</param>
	/// <param name = "name">The name of the property.</param>
	/// <param name = "type">The type of the property.</param>
	/// <param name = "id">The id of the property.</param>
	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int type)
	{
		super(canonicalName, name, type);
		this.propertyId = id;
		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[] {}),
			IntFormatter.format(getId(), ""),
			TypeConverter.toText(getDataType())).hashCode();
		this.descriptorString = StringHelper.format(StringDecoder.decode(new byte[] {}),
			getCanonicalName(),
			IntFormatter.format(getId(), ""),
			TypeConverter.toText(getDataType()));
		this.tagValue = ((long)id << 16) | getDataType();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref = "PidTagPropertyDescriptor" /> class.
	/// </summary>
	/// <param name = "tag">The tag.</param>
	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref = "PidTagPropertyDescriptor" /> class.
	/// </summary>
	/// <param name = "canonicalName">The canonical name.</param>
	/// <param name = "name">The name of the property.</param>
	/// <param name = "tag">The tag.</param>
	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		super(canonicalName, name, (int)(tag & 0xFFFFL));
		this.propertyId = (int)((tag & 0xFFFF0000L) >> 16);
		this.hashValue = StringHelper.format(StringDecoder.decode(new byte[] {}),
			IntFormatter.format(getId(), ""),
			TypeConverter.toText(getDataType())).hashCode();
		this.descriptorString = StringHelper.format(StringDecoder.decode(new byte[] {}),
			getCanonicalName(),
			IntFormatter.format(getId(), ""),
			TypeConverter.toText(getDataType()));
		this.tagValue = tag;
	}

	//#region Private Fields

	private final int hashValue;
	private final int propertyId;
	private final long tagValue;
	private final String descriptorString;

	//#endregion

	//#region Public Properties

	/// <summary>
	/// Get the Id
	/// </summary>
	public final int getId()
	{
		return propertyId;
	}

	/// <summary>
	/// Get the Tag
	/// </summary>
	public final long getTag()
	{
		return tagValue;
	}

	//#endregion

	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
		{
			return true;
		}
		else if ((pd1 != null && pd2 != null) == false)
		{
			return false;
		}

		return pd1.equals((Object) pd2);
	}

	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
	{
		PidTagPropertyDescriptor pd;
		pd = KnownPropertyList.getValues().find(tag);
		return pd == null ? new PidTagPropertyDescriptor(tag) : pd;
	}

	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !(PidTagPropertyDescriptor.op_Equality(pd1, pd2));
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null || !TypeConverter.isInstance(other, PidTagPropertyDescriptor.class))
		{
			return false;
		}

		return this.equals((PidTagPropertyDescriptor)other);
	}

	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other == null || !TypeConverter.isInstance(other, PidTagPropertyDescriptor.class))
		{
			return false;
		}

		if (this.getUse8BitStringAsUnicode())
		{
			switch (other.getDataType())
			{
				case 30:
				case 31:
					if (this.getDataType() != 31 && this.getDataType() != 30)
						return false;
					break;
				case 4126:
				case 4127:
					if (this.getDataType() != 4127 && this.getDataType() != 4126)
						return false;
					break;
				default:
					if (other.getDataType() != this.getDataType()) return false;
					break;
			}
		}
		else
		{
			if (other.getDataType() != this.getDataType()) return false;
		}

		return this.getId() == ((PidTagPropertyDescriptor)other).getId();
	}

	@Override
	public int hashCode()
	{
		return this.hashValue;
	}

	@Override
	public String toString()
	{

		return this.descriptorString;
	}
}
