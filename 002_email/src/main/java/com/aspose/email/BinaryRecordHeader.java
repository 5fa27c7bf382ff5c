/*
 * Decodes a fixed-layout binary record header from a byte array, starting at a caller-supplied
 * offset. The constructor first builds a PacketHeader from the same position, then reads each
 * later field at a fixed distance from that offset. The fields are 16-, 32- or 64-bit unsigned
 * values. Only the constructor fills the fields, and miniStreamOffset is the only value it derives
 * rather than reads.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.internal.types.TypeConverter;

class BinaryRecordHeader
{
	PacketHeader header;

	long fileSize;

	long typeStamp;

	long contentOffset;

	long checksum;

	long rootOffset;

	int fileVersion;

	int fileFormat;

	long blockId;

	int flagsA;

	int flagsB;

	long pageCount;

	long pageSize;

	long mapOffset;

	long mapSize;

	long freeSpace;

	long bigBlockCount;

	long bodyOffset;

	int sectorShift;

	int miniSectorShift;

	long miniStreamOffset;

	/**
	 * The last read is two bytes at offset+98, so data needs at least offset+100 bytes; bytes
	 * offset+52..53 and offset+90..93 are not read.
	 */
	public BinaryRecordHeader(byte[] data, int offset)
	{
		this.header = new PacketHeader(data, offset);
		this.fileSize = BitConverter.toUInt32(data, 6 + offset);
		this.typeStamp = BitConverter.toUInt64(data, 10 + offset);
		this.contentOffset = BitConverter.toUInt64(data, 18 + offset);
		this.checksum = BitConverter.toUInt32(data, 26 + offset);
		this.rootOffset = BitConverter.toUInt64(data, 30 + offset);
		this.fileVersion = BitConverter.toUInt16(data, 38 + offset);
		// The result is masked to its low 16 bits before it is stored in the int.
		this.fileFormat = BitConverter.toUInt16(data, 40 + offset) & 0xffff;
		this.blockId = BitConverter.toUInt64(data, 42 + offset);
		this.flagsA = BitConverter.toUInt16(data, 50 + offset);
		this.flagsB = BitConverter.toUInt16(data, 54 + offset);
		this.pageCount = BitConverter.toUInt32(data, 56 + offset);
		this.pageSize = BitConverter.toUInt32(data, 60 + offset);
		this.mapOffset = BitConverter.toUInt64(data, 64 + offset);
		this.mapSize = BitConverter.toUInt64(data, 72 + offset);
		this.freeSpace = BitConverter.toUInt32(data, 80 + offset);
		this.sectorShift = BitConverter.toUInt16(data, 84 + offset);
		this.bigBlockCount = BitConverter.toUInt32(data, 86 + offset);
		this.bodyOffset = BitConverter.toUInt32(data, 94 + offset);
		this.miniSectorShift = BitConverter.toUInt16(data, 98 + offset);
		// When the test passes, miniStreamOffset is pageCount shifted left by 8 and cut to 32
		// bits; for example, 0x01000001 becomes 0x00000100. When the test fails, the field keeps
		// its default of 0.
		if ((TypeConverter.shiftRight(Long.valueOf(this.pageCount), 10) & 0x80000000L) == 0)
		{
			this.miniStreamOffset = (long)(((this.pageCount & 0xffffffffL) << 8) & 0xffffffffL);
		}

	}
}
