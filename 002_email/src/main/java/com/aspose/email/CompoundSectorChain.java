/*
 * Reads and writes the chain of 4-byte block allocation entries whose first 109 slots live in the
 * header at byte offset 76 and whose remainder fills linked overflow sectors. Reading collects
 * both parts into one MemoryStream for a BlockAllocationTable. Writing emits consecutive ids, then
 * records the first overflow sector in header.reserved and the overflow count in
 * header.unusedCount, which is what the reader walks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundSectorChain
{
    static BlockAllocationTable readSectorChain(Stream stream, PstHeader header)
    {
        // read the BAT blocks

        MemoryStream batStream = new MemoryStream();

        // One sector-sized buffer is reused for the header slice and for every overflow sector, so
        // its length also caps how many header bytes may be read.
        byte[] tempBuffer = new byte[header.getBlockSizeTable().getSectorSize()];

        stream.setPosition(76);

        // Four bytes per entry, at most 109 entries: lastBlockIndex 3 gives 12 bytes and 200 gives
        // 436. A negative index gives a negative count and is rejected below.
        int bytesToRead = MathHelper.min(header.lastBlockIndex, 109) * 4;

        if (bytesToRead < 0 || bytesToRead > tempBuffer.length)
        {
            throw new InvalidOperationException("Invalid block allocation table size in header.");
        }

        // read up to 109 block reference entries from the header
        stream.read(tempBuffer, 0, bytesToRead);
        batStream.write(tempBuffer, 0, bytesToRead);

        long blockCount = header.reserved;

        // Caps the loop at the number of whole sectors the stream can hold, so a corrupt
        // unusedCount cannot drive more reads than the file has sectors. A zero sector size gives
        // no iterations.
        long maxSectors = tempBuffer.length > 0 ? stream.getLength() / tempBuffer.length : 0;

        for (int i = 0; i < header.unusedCount && i < maxSectors; i++)
        {
            stream.setPosition(header.getBlockSizeTable().sectorOffset(blockCount, true));

            // Must always be sector size
            stream.read(tempBuffer, 0, header.getBlockSizeTable().getSectorSize());

            int entries = header.getBlockSizeTable().getLastEntryIndex();

            // The sector must hold entries * 4 data bytes plus the 4-byte link that follows them.
            if (entries < 0 || (long) entries * 4 + 4 > tempBuffer.length)
            {
                throw new InvalidOperationException("Invalid block allocation table sector.");
            }

            bytesToRead = entries * 4;

            batStream.write(tempBuffer, 0, bytesToRead);

            // get the last 4 bytes and grab the BAT for next block
            int temp = bytesToRead;

            // Little-endian unsigned 32-bit value at offset entries * 4. With 512-byte sectors and
            // 127 entries that is bytes 508 to 511. The mask keeps values above 0x7FFFFFFF
            // positive.
            blockCount =
                (long) (((tempBuffer[temp + 0] & 0xFF) | ((tempBuffer[temp + 1] & 0xFF) << 8)
                         | ((tempBuffer[temp + 2] & 0xFF) << 16) | ((tempBuffer[temp + 3] & 0xFF) << 24)) & 0xFFFFFFFFL);

            // 0xFFFFFFFE marks the end of chain
            if (blockCount == 4294967294L)
            {
                break;
            }
        }

        return new BlockAllocationTable(batStream);
    }

    static void writeSectorChain(Stream stream, long firstId, int length, PstHeader header)
    {
        long nextId = firstId;

        LittleEndianWriter writer = new LittleEndianWriter(stream, TextEncoding.getUnicode());

        // Remembers where overflow sectors should go. The header slots are written at 76, and the
        // position is restored before any overflow sector is written.
        long position = stream.getPosition();

        stream.setPosition(76);

        int dataSize = MathHelper.min(length, 109);

        for (int i = 0; i < dataSize; i++)
        {
            writer.writeUInt32(nextId);

            nextId++;
        }

        // pad to the sector size
        header.getBlockSizeTable().padToSector(writer);

        stream.setPosition(position);

        int totalLeft = length - dataSize;

        if (totalLeft > 0)
        {
            // The first overflow sector is the one the stream is currently positioned in, and the
            // reader starts its walk there.
            header.reserved = header.getBlockSizeTable().sectorIndex(stream.getPosition(), true);

            header.unusedCount = 0;

            while (totalLeft > 0)
            {
                // Example: length 300 leaves 191 ids after the header. If getLastEntryIndex is
                // 127, the first sector takes 127 ids and the second takes 64, ending with
                // unusedCount 2.
                int entries = MathHelper.min(totalLeft, header.getBlockSizeTable().getLastEntryIndex());

                for (int i = 0; i < entries; i++)
                {
                    writer.writeUInt32(nextId);

                    nextId++;
                }

                // pad to the sector size
                header.getBlockSizeTable().padToSector(writer);

                totalLeft -= entries;

                header.unusedCount++;

                stream.setPosition(stream.getPosition() - 4); // step back over the last BAT marker
                if (totalLeft > 0)
                {
                    // After stepping back, the position lies inside the sector just written, so
                    // its index plus one names the next sector, which begins right after these 4
                    // bytes.
                    long sectorIndex = header.getBlockSizeTable().sectorIndex(stream.getPosition(), true);

                    writer.writeUInt32((long) ((sectorIndex & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL); // link to the next BAT block
                }
                else
                {
                    writer.writeUInt32(4294967294L);
                }
            }
        }
        else
        {
            // With no overflow, header.reserved gets the end-of-chain marker and unusedCount 0, so
            // readSectorChain reads only the header entries.
            header.reserved = 4294967294L;
            header.unusedCount = 0;
        }
    }
}
