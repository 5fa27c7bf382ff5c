/*
 * Holds a generic type description, made of a base type, a name and type-argument descriptors,
 * with pos and size passed to SizedValueBase. The getters return the stored references, including
 * the caller's array.
 */
package com.aspose.email;

class GenericTypeDescriptor extends SizedValueBase
{

	private final String typeName;
	private final SizedValueBase baseType;
	private final SizedValueBase[] typeArgs;

	public GenericTypeDescriptor(int pos, int size, SizedValueBase baseType, String typeName, SizedValueBase[] typeArgs)
	{
		super(pos, size);
		this.typeName = typeName;
		this.typeArgs = typeArgs;
		this.baseType = baseType;
	}

	public final SizedValueBase getBaseType()
	{
		return (SizedValueBase)baseType;
	}

	public final SizedValueBase[] getTypeArgs()
	{
		return typeArgs;
	}


	public final String getTypeName()
	{
		return typeName;
	}

}
