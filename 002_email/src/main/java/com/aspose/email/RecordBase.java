package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 Base of the resource records of a DNS message: reads the fixed part of a record (owner name, type, class,
 time to live and the length of the record data) and passes over the record data, which the derived record
 reads from its start.
*/
class RecordBase
{
	/**
	 The length of the record data.
	*/
	private int dataLength;

	public RecordBase()
	{
	}

	/**
	 Reads the fixed part of a record and passes over its data.

	 @param data The DNS message.
	 @param pos The position of the record in the message; on return, the position after the record.
	 @param len The count of bytes left in the message; on return, decreased by the bytes read.
	*/
	public RecordBase(byte[] data, int[] pos, int[] len)
	{
		readString(data, pos, len);
		readUInt16(data, pos, len);
		readUInt16(data, pos, len);
		readUInt32(data, pos, len);
		dataLength = readUInt16(data, pos, len);
		pos[0] += dataLength;
		len[0] -= dataLength;
	}

	/**
	 Gets the length of the record data, which ends at the position the constructor leaves.
	*/
	final int getHeaderLength()
	{
		return dataLength;
	}

	/**
	 Reads a 16-bit value in network byte order.
	*/
	static int readUInt16(byte[] data, int[] pos, int[] len)
	{
		int value = ((data[pos[0]] & 0xff) << 8) | (data[pos[0] + 1] & 0xff);
		pos[0] += 2;
		len[0] -= 2;
		return value;
	}

	/**
	 Reads a 32-bit value in network byte order.
	*/
	static long readUInt32(byte[] data, int[] pos, int[] len)
	{
		long value = ((long) readUInt16(data, pos, len) << 16) | readUInt16(data, pos, len);
		return value & 0xffffffffL;
	}

	/**
	 Reads a domain name, following the compression pointers into the message.
	*/
	static String readString(byte[] data, int[] pos)
	{
		return readString(data, pos, new int[] {0});
	}

	/**
	 Reads a domain name, following the compression pointers into the message.

	 @param len Decreased by the count of bytes the name takes at pos.
	*/
	static String readString(byte[] data, int[] pos, int[] len)
	{
		StringBuilder name = new StringBuilder();
		int index = pos[0];
		int end = -1;
		int jumps = 0;
		while (index < data.length)
		{
			int length = data[index] & 0xff;
			if ((length & 0xc0) == 0xc0)
			{
				if (end < 0)
				{
					end = index + 2;
				}
				// a pointer to an earlier name; a message holds no more pointers than bytes
				if (index + 1 >= data.length || ++jumps > data.length)
				{
					break;
				}
				index = ((length & 0x3f) << 8) | (data[index + 1] & 0xff);
				continue;
			}
			index++;
			if (length == 0)
			{
				break;
			}
			if (name.length() > 0)
			{
				name.append('.');
			}
			for (int i = 0; i < length && index < data.length; i++)
			{
				name.append((char) (data[index++] & 0xff));
			}
		}
		if (end < 0)
		{
			end = index;
		}
		len[0] -= end - pos[0];
		pos[0] = end;
		return name.length() == 0 ? StringHelper.EMPTY : name.toString();
	}

	/**
	 Writes bytes as a string of hexadecimal digits, two a byte.
	*/
	static String bytesToString(byte[] bytes)
	{
		StringBuilder text = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			text.append(Character.forDigit((b >> 4) & 0xf, 16));
			text.append(Character.forDigit(b & 0xf, 16));
		}
		return text.toString();
	}
}
