package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;

public class PidNamePropertyDescriptor extends PropertyDescriptor
{
/// <summary>
/// Initializes a new instance of the <see cref="PidNamePropertyDescriptor"/> class.
/// </summary>
/// <param name="name">The name of the property.</param>
/// <param name="type">The type of the property.</param>
/// <param name="propertySet">The property set of the property.</param>
public PidNamePropertyDescriptor(String name, int type, java.util.UUID propertySet)
{
	this(name, type, GuidHolder.fromUuid(propertySet));
}

PidNamePropertyDescriptor(String name, int type, GuidHolder propertySet)
{
	this(StringHelper.DEFAULT_CANONICAL_NAME, name, type, propertySet.copy());


}

/// <summary>
/// Initializes a new instance of the <see cref="PidNamePropertyDescriptor"/> class.
/// </summary>
/// <param name="canonicalName">The canonical name.</param>
/// <param name="name">The name of the property.</param>
/// <param name="type">The type of the property.</param>
/// <param name="propertySet">The property set of the property.</param>
public PidNamePropertyDescriptor(String canonicalName, String name, int type, java.util.UUID propertySet)
{
	this(canonicalName, name, type, GuidHolder.fromUuid(propertySet));
}

PidNamePropertyDescriptor(String canonicalName, String name, int type, GuidHolder propertySet)
{
	super(canonicalName, name, type);

	propertySet.copyTo(propertySetId);

	this.hashValue = StringHelper.format(StringDecoder.decode(new byte[] {}),
		name,
		TypeConverter.toText(getDataType()),
		TypeConverter.toText(getPropertySetHandle())).hashCode();
	this.descriptorString = StringHelper.format(StringDecoder.decode(new byte[] {}),
		getCanonicalName(),
		name,
		TypeConverter.toText(getDataType()),
		TypeConverter.toText(getPropertySetHandle()));
}

//#region Private Fields

private final GuidHolder propertySetId = new GuidHolder();
private final String descriptorString;
private final int hashValue;

//#endregion

//#region Public Properties

/// <summary>
/// Get the property set.
/// </summary>
public final java.util.UUID getPropertySet()
{
	return GuidHolder.toUuid(getPropertySetHandle());
}

GuidHolder getPropertySetHandle()
{
	return propertySetId;
}

//#endregion

public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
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

public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
{
	return !(PidNamePropertyDescriptor.op_Equality(pd1, pd2));
}

@Override
public boolean equals(Object other)
{
	if (other == null || !TypeConverter.isInstance(other, PidNamePropertyDescriptor.class))
	{
		return false;
	}

	return this.equals((PidNamePropertyDescriptor)other);
}

@Override
public boolean equals(PropertyDescriptor other)
{
	if (other == null || !TypeConverter.isInstance(other, PidNamePropertyDescriptor.class))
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

	return StringHelper.areEqual(this.getName(), ((PidNamePropertyDescriptor)other).getName()) &&
		GuidHolder.areEqual(this.getPropertySetHandle(), ((PidNamePropertyDescriptor)other).getPropertySetHandle());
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
