/*
 * Reads, holds and writes a fixed 76-byte little-endian header. The reader constructor checks a
 * signature, picks a 4096- or 512-byte sector size from the format field and loads the other
 * fields in file order. write emits the same fields in that same order, so the two must change
 * together. getTotalSize and isPastLimit derive values from the loaded fields.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Compound file header.
 */
class PstHeader {
    final SectorLayout getBlockSizeTable() {
        return blockSizeTable;
    }

    PstHeader() {
        // Defaults for a new header, with format 3, which the reader maps to 512-byte sectors;
        // this constructor does not set the sector size and leaves it as SectorLayout has it.
        maxBlockCount = 33;
        format = 3;
        blockShift = 9;
        sectorShift = 6;
        cacheSize = 0x1000;
    }

    PstHeader(LittleEndianReader reader) {
        long signature = reader.readSignature();
        // Any other signature rejects the stream before more bytes are consumed.
        if (signature != -2226271756974174256L)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        reader.skip(16);

        maxBlockCount = reader.readUInt16();
        format        = reader.readUInt16();

        // Masking keeps the low 16 bits; any format other than 3 or 4 throws.
        if ((format & 0xffff) == 4) {
            getBlockSizeTable().setSectorSize(4096);
        } else if ((format & 0xffff) == 3) {
            getBlockSizeTable().setSectorSize(512);
        } else {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // Read and dropped; write puts 0xfffe in this slot.
        reader.readUInt16();
        blockShift  = reader.readUInt16();
        sectorShift = reader.readUInt16();

        reader.readUInt16();
        reader.readUInt32();

        firstBlockIndex  = reader.readInt32();
        lastBlockIndex   = reader.readInt32();
        secondBlockStart = reader.readUInt32();
        reader.readUInt32();
        cacheSize        = reader.readUInt32();
        bbatOffset       = reader.readUInt32();
        blockCount       = reader.readInt32();
        reserved         = reader.readUInt32();
        unusedCount      = reader.readInt32();
    }

    void write(LittleEndianWriter writer) {
        writer.writeInt64(-2226271756974174256L);

        // This local array shadows the field, which is why the field is written below through
        // this.reserved.
        byte[] reserved = new byte[16];
        writer.writeBytes(reserved);

        writer.writeUInt16(maxBlockCount & 0xffff);
        writer.writeUInt16(format & 0xffff);
        writer.writeUInt16(0xfffe);
        writer.writeUInt16(blockShift & 0xffff);
        writer.writeUInt16(sectorShift & 0xffff);

        writer.writeInt16((short) 0);               // Reserved

        writer.writeInt32(0);

        writer.writeInt32(firstBlockIndex);
        writer.writeInt32(lastBlockIndex);

        writer.writeUInt32(secondBlockStart & 0xffffffffL);
        writer.writeInt32(0);
        writer.writeUInt32(cacheSize & 0xffffffffL);
        writer.writeUInt32(bbatOffset & 0xffffffffL);
        writer.writeInt32(blockCount);
        writer.writeUInt32(this.reserved & 0xffffffffL);
        writer.writeInt32(unusedCount);
    }

    final boolean isPastLimit(long blockIdx) {
        // cacheSize is compared as an unsigned 32-bit value; with the default 0x1000, index 4095
        // is inside and 4096 is past it.
        return blockIdx >= (cacheSize & 0xffffffffL);
    }

    final int getTotalSize() {
        // For example, 10 blocks with 512-byte sectors give 5120; the product is computed in int
        // arithmetic.
        return blockCount * getBlockSizeTable().getSectorSize();
    }

    int blockCount;

    long reserved;

    private final SectorLayout blockSizeTable = new SectorLayout();

    int maxBlockCount;
    int format;
    int blockShift;
    int sectorShift;

    int firstBlockIndex;
    int lastBlockIndex;
    long secondBlockStart;
    long cacheSize;

    long bbatOffset;

    int unusedCount;
}
