/*
 * Decodes an eight-byte type descriptor from the start of a byte array as four unsigned 16-bit
 * values. It looks up a name and a value code for the type code in the given named-value
 * dictionary. The name is then classified through the static typeTable. Indices 0 to 15 count as
 * primitive and also have a fixed type-name string. Indices 16 to 28 count only as complex, and
 * isComplex also returns true for primitives.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TypeDescriptor
{
	int typeCode;

	int flags;

	int count;

	int size;

	String typeName;

	int valueType;

	int index = 0;

	public TypeDescriptor(byte[] data, Dictionary<Integer, ImapNamedValue> namedValues)
	{
		// The reads always start at index 0 of data, whatever the source of the array.
		this.typeCode = BitConverter.toUInt16(data, 0);
		this.flags = BitConverter.toUInt16(data, 2) & 0xffff;
		this.count = BitConverter.toUInt16(data, 4);
		this.size = BitConverter.toUInt16(data, 6);
		// typeName is null when the dictionary has no entry for the code.
		this.typeName = namedValues.containsKey(this.typeCode & 0xffff)
			? namedValues.get_Item(this.typeCode & 0xffff).getText() : null;
		// Codes at or above the dictionary's count are rejected; with 10 named values, code 10
		// throws InvalidOperationException.
		if ((this.typeCode & 0xffff) >= namedValues.size())
		{
			throw new InvalidOperationException();
		}

		this.valueType = namedValues.get_Item(this.typeCode & 0xffff).getCode();
	}

	/**
	 * Returns true exactly when typeTable.getIndex gives an index from 0 to 15 for typeName.
	 */
	final boolean isPrimitive()
	{
		switch (typeTable.getIndex(this.typeName))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			{
				return true;
			}
			default:
			{
				return false;
			}

		}
	}

	/**
	 * Each index from 0 to 15 returns a fixed string, and any other index returns null.
	 */
	final String getTypeName()
	{
		switch (typeTable.getIndex(this.typeName))
		{
			case 0:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 1:
			{
				return "";
			}
			case 2:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 3:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 4:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 5:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 6:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 7:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 8:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 9:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 10:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 11:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 12:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 13:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 14:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 15:
			{
				return StringDecoder.decode(new byte[]{});
			}
			default:
			{
				return null;
			}

		}
	}

	/**
	 * The result is true for indices 0 to 28: 0 to 15 through isPrimitive and 16 to 28 through the
	 * switch below.
	 */
	final boolean isComplex()
	{
		if (isPrimitive())
		{
			return true;
		}

		switch (typeTable.getIndex(this.typeName))
		{
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			{
				return true;
			}
			default:
			{
				return false;
			}

		}
	}
					
	/**
	 * Holds 29 names: the first 16 correspond to the primitive cases 0 to 15 and the last 13 to
	 * cases 16 to 28.
	 */
	private final static CaseMapper typeTable = new CaseMapper(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),

		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
