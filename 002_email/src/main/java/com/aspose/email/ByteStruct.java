package com.aspose.email;

/**
 * One entry of the lookup tables: the kind of a type code.
 */
final class ByteStruct
{
	final byte kind;

	ByteStruct(byte kind)
	{
		this.kind = kind;
	}
}
