/*
 * Parses and rebuilds a checksummed big-endian header: a length byte, 1 to 63 payload bytes, a
 * zero byte, then entry count, level, flags, block id and size, closed by a 16-bit Crc16 checksum
 * over everything before it. The byte-array constructor validates and decodes, toBytes re-encodes
 * and refreshes the checksum, and copy returns an independent duplicate.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class BlockHeader2 implements Cloneable
{
    private int payloadSize;
    private byte[] payload;
    private int version;
    private int entryCount;
    private int level;
    private int flags;
    private long blockId;
    private long size;
    private int checksum;
    public BlockHeader2()
    {
    }

    public BlockHeader2(byte[] data) 
    {
        ArgumentGuard.checkNotNull(data, StringDecoder.decode(new byte[]{}));

        // 23 bytes is the smallest valid header: 1 length byte, 1 payload byte, the zero byte, 18
        // bytes of fields and 2 checksum bytes.
        if (data.length < 23)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        int byteCount = data[0] & 0xff;

        if (data.length - 22 < byteCount)
            throw new DecodeException(StringDecoder.decode(new byte[]{}));

        if (63 < byteCount || 1 > byteCount)
            throw new DecodeException(StringDecoder.decode(new byte[]{}));

        // Offset of the first numeric field. For a 5-byte payload, entry count sits at 7, level at
        // 11, flags at 15, block id at 17, size at 21 and the checksum at 25, computed over bytes
        // 0-24.
        int size = 2 + byteCount;
        int crc16Val = Crc16.crc16Augmented(data, size + 18);
        int storedCrc = Crc16.readUInt16BE( data, size + 18);

        if (crc16Val != storedCrc)
            throw new DecodeException(StringDecoder.decode(new byte[]{}));

        // The byte after the payload must be zero; that same byte is what gets stored as version.
        if (data[1 + byteCount] != 0)
            throw new DecodeException(StringDecoder.decode(new byte[]{}));

        this.payloadSize = byteCount;
        this.payload = new byte[byteCount];
        ArrayCopier.copy(Array.boxing(data), 1, Array.boxing(this.payload), 0, this.payloadSize);
        this.version = data[this.payloadSize + 1] & 0xff;
        this.entryCount =Crc16.readInt32BE( data, size);
        this.level = Crc16.readInt32BE( data, size + 4);
        this.flags = Crc16.readUInt16BE( data, size + 8) & 0xffff;
        this.blockId = Crc16.readInt32BE( data, size + 10);
        this.size = Crc16.readInt32BE( data, size + 14);
        this.checksum = storedCrc;

    }
    public final long getBlockId() {
        return blockId;
    }

    public final int getPayloadSize() {
        return payloadSize;
    }

    public final long getSize() {
        return size;
    }

    public final BlockHeader2 copy()
    {
        BlockHeader2 clone = (BlockHeader2) cloneRaw();
        // The raw clone shares the payload array, so it is replaced with a copy to keep the two
        // headers independent.
        clone.payload = payload == null ? null : TypeConverter.asType(Array.boxing(payload).deepClone(), byte[].class);
        return clone;
    }

    protected Object cloneRaw()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public final byte[] toBytes()
    {
        int pos = 0;
        // Always payloadSize + 22 bytes, the same layout the constructor reads.
        byte[] bytes = new byte[1 + getPayloadSize() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
        bytes[pos++] = (byte) payloadSize;

        ArrayCopier.copy(Array.boxing(payload), 0, Array.boxing(bytes), pos, payloadSize);
        pos += getPayloadSize();
        bytes[pos++] = (byte)this.version;

        pos += Crc16.writeInt32BE( bytes, pos, this.entryCount);

        pos += Crc16.writeInt32BE( bytes, pos, this.level);
        pos += Crc16.writeUInt16BE( bytes, pos, this.flags);

        pos += Crc16.writeInt32BE( bytes, pos, this.blockId);
        pos += Crc16.writeInt32BE( bytes, pos, this.size);
        // Computed over the pos bytes written so far and kept in the field, so calling toBytes
        // also updates checksum.
        this.checksum = Crc16.crc16Augmented(bytes, pos);

        Crc16.writeUInt16BE( bytes, pos, this.checksum);
        return bytes;

    }
}
