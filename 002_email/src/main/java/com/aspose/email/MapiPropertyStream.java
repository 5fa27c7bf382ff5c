/*
 * Produces the property-stream view of a MSG container, with subclasses supplying the stream bytes
 * through _getContent. encodeValue decides, from each property's data type, whether the value is
 * written inline or replaced by a size entry.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 The class that represents a MSG Property Stream.
*/

public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	public final String getName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	/**
	 Gets copies of the properties with their values encoded for the property stream.
	*/

	@Override
	public MapiPropertyCollection getProperties()
	{
		// Each property is duplicated and only the duplicate receives the encoded data, so callers
		// see stream-ready values while the stored entries are not updated here.
		MapiPropertyCollection updatedProps = new MapiPropertyCollection();

		for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			MapiProperty newProp = prop.duplicate();
			newProp.updateData(encodeValue(prop));
			updatedProps.add(newProp.getTag(), newProp);
		}

		return updatedProps;
	}

	public final Object getContent()
	{
		return _getContent();
	}

	/**
	 * Writes the low 32 bits least significant byte first, so 0x01020304 gives 04 03 02 01; higher
	 * bits are dropped.
	 */
	static byte[] toFourBytes(long num)
	{
		byte[] b = new byte[4];
		byte p = (byte)(num & 0xff);
		b[0] = p;
		num >>= 8;
		p = (byte)(num & 0xff);
		b[1] = p;
		num >>= 8;
		p = (byte)(num & 0xff);
		b[2] = p;
		num >>= 8;
		p = (byte)(num & 0xff);
		b[3] = p;
		return b;
	}

	/**
	 Encodes the property value according to MSG specification.
	*/

	static byte[] encodeValue(MapiProperty prop)
	{
		if (prop == null || prop.getData() == null)
		{
			return null;
		}

		// This tag is always returned as eight bytes: 8-byte data whose first byte is 0xff is
		// kept, and anything else becomes the encoding of 0xffffffff.
		if (prop.getTag() == 0x3701000DL)
		{
			if (prop.getData().length == 8 && (prop.getData()[0] & 0xff) == 0xff)
			{
				return prop.getData();
			}
			else
			{
				return BitConverter.getBytesInt64(0xffffffffL);
			}
		}

		final long sizeEntryFlags = 0x0300EA07L;
		// Fixed-size types return their data unchanged, and variable-size types return a size
		// entry built from a byte count and flags. Types 0x1e and 0x1f count one and two bytes
		// beyond the data. Multi-valued 0x101e and 0x101f count 4 bytes per entry and 0x1102
		// counts 8, so three entries give 12 and 24. Unlisted types yield null.
		int propType = prop.getDataType();
		switch (propType)
		{
			// these values are written inline
			case 0x0:
			case 0x1:
			case 0x2:
			case 0x3:
			case 0x4:
			case 0x5:
			case 0xa:
			case 0xb:
			case 0x14:
			case 0x40:
			case 0xfd:
			case 0xfe:
				return prop.getData();
			// the remaining types are written as a size entry
			case 0xd:
			case 0xfb:
			case 0x102:
			case 0x1003:
				return PropertyStreamEntry.create(prop.getData().length, sizeEntryFlags);
			case 0x1e:
				return PropertyStreamEntry.create(prop.getData().length + 1, 0L);
			case 0x1f:
				return PropertyStreamEntry.create(prop.getData().length + 2, 0L);
			case 0x48:
				return PropertyStreamEntry.create(prop.getData().length, sizeEntryFlags);
			case 0x1002:
			case 0x1004:
			case 0x1005:
			case 0x1006:
			case 0x1007:
			case 0x100b:
			case 0x1014:
			case 0x1040:
			case 0x1048:
				return PropertyStreamEntry.create(prop.getData().length, sizeEntryFlags);
			case 0x101e:
			case 0x101f:
				return PropertyStreamEntry.create(prop.getMVEntries().size() * 4, sizeEntryFlags);
			case 0x1102:
				return PropertyStreamEntry.create(prop.getMVEntries().size() * 8, sizeEntryFlags);
			default:
				return null;
		}
	}

	/**
	 * Supplies the stream bytes that getContent returns.
	 */
	protected abstract MemoryStream _getContent();
}
