/*
 * Holds one binary property block: a category byte, a 32-bit type, a 32-bit length, the data bytes
 * and a 16-bit checksum. One constructor reads these fields in that order from a little-endian
 * reader. The other checks type and category against their enums and takes data through setData,
 * which sets the length and checksum. write emits the same layout in the same order.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class PropertyBlock
{
	public PropertyBlock(LittleEndianReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// read
		this.category = reader.readByte() & 0xff;
		this.type = (int)(reader.readUInt32() & 0xffffffffL);
		this.length = reader.readInt32();
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		// A negative length, or one larger than the bytes left in the stream, is rejected before
		// any data is read.
		if (this.length < 0 || this.length > remaining)
		{
			throw new InvalidOperationException("Block length exceeds the available data.");
		}
		this.data = reader.readBytes(this.length);

		// the checksum is optional at the end of the stream
		if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
		{
			// The checksum is read only if bytes remain after the data; otherwise it stays zero.
			this.checksum = reader.readUInt16();
		}
	}

	public PropertyBlock(int type, int category, byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Type and category must both be defined values of their enums, so an unknown code fails
		// here before any data is stored.
		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(PropertyTagEnum.class), type))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(PropertyKindEnum.class), category))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.type = type;
		this.category = category;
		this.setData(data);
	}

	private final int type;

	public final int getType()
	{
		return type;
	}

	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}

	private int length;
	private int checksum;
	private final int category;

	public final int getCategory()
	{
		return category;
	}

	/**
	 Sets block data.
	 @param value the block data
	*/
	public final void setData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.data = value;
		this.length = value.length;
		// calculate checksum
		long sum = 0L;
		// Each byte is added as an unsigned value; for example 300 bytes of 0xFF sum to 76500,
		// which is kept as 76500 % 65536 = 10964.
		for (byte b : value)
		{
			sum = sum + (b & 0xff);
		}

		// 16 bit checksum ignores overflow
		this.checksum = (int)(sum % 65536);
	}


	public final void write(LittleEndianWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// write
		writer.writeByte((byte)this.category);
		writer.writeUInt32((long)this.type);
		writer.writeInt32(this.length);
		writer.writeBytes(this.data);
		// The checksum is always written, so a block that was read without one writes back zero.
		writer.writeUInt16(this.checksum);
	}
}
