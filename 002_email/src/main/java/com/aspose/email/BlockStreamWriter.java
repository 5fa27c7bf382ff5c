/*
 * Reads and writes a block allocation table stored as little-endian 32-bit entries packed into
 * fixed-size sectors. readBlocks follows the sector chain given by the header descriptor and
 * appends every entry of each sector to this table. writeBlocks writes the table at the stream's
 * current position and appends marker entries for the sectors the table occupies. Past 109 sectors
 * it also appends markers for extension sectors. It then records the sector count in
 * descriptor.lastBlockIndex, which bounds the next readBlocks, and writes the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BlockStreamWriter extends BlockAllocationTable
{
   private final Stream stream;
   private final PstHeader descriptor;

   BlockStreamWriter(Stream stream, PstHeader descriptor)
   {
      this.stream = stream;
      this.descriptor = descriptor;
   }

   final void readBlocks()
   {
      BlockAllocationTable table = CompoundSectorChain.readSectorChain(stream, descriptor);

      byte[] buffer = new byte[descriptor.getBlockSizeTable().getSectorSize()];

      LittleEndianReader endianReader = new LittleEndianReader(new MemoryStream(buffer), TextEncoding.getDefault());
      // The counter is masked to its low 32 bits so that it is compared with lastBlockIndex as an
      // unsigned value.
      for (long i = 0; (i & 0xFFFFFFFFL) < descriptor.lastBlockIndex; i++)
      {
         stream.setPosition(descriptor.getBlockSizeTable().sectorOffset(table.getEntry(i), true));

         // A short read means the stream ends inside a table sector, so it is reported as a
         // corrupt file.
         if (stream.read(buffer, 0, descriptor.getBlockSizeTable().getSectorSize()) != descriptor.getBlockSizeTable().getSectorSize())
         {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {} ));
         }

         // One buffer serves every sector, so the reader is rewound before each sector's entries
         // are read.
         endianReader.getStream().setPosition(0);
         for (int j = 0; j < descriptor.getBlockSizeTable().getEntriesPerSector(); j++)
         {
            addItem(endianReader.readUInt32());
         }
      }

   }

   final void writeBlocks()
   {
      MemoryStream bbat = super.toStream();
      // The starting sector must be taken before anything is written, because writing moves the
      // stream position. It is later passed to writeSectorChain.
      long position = descriptor.getBlockSizeTable().sectorIndex(stream.getPosition(), true);
      int n = super.size();
      // Counts sectors for n entries plus one entry per table sector. For example, with 128
      // entries per sector and n = 1000, the 1008 entries round up to 8 sectors.
      int bbatBlocks = StreamAlignment.divideRoundUp(n + StreamAlignment.divideRoundUp(n, descriptor.getBlockSizeTable().getEntriesPerSector()),
                                          descriptor.getBlockSizeTable().getEntriesPerSector());
      int xbatBlocks = 0;

      LittleEndianWriter endianWriter = new LittleEndianWriter(stream, TextEncoding.getDefault());
      stream.write(bbat.getBuffer(), 0, (int)bbat.getLength());
      for (int i = 0; i < bbatBlocks; i++)
      {
         endianWriter.writeUInt32(4294967293L);
      }
      int totalBlocks = StreamAlignment.divideRoundUp(n + bbatBlocks, descriptor.getBlockSizeTable().getEntriesPerSector());
      if (totalBlocks > 109)
      {
         xbatBlocks = StreamAlignment.divideRoundUp(totalBlocks - 109, descriptor.getBlockSizeTable().getLastEntryIndex());
         for (int i = 0; i < xbatBlocks; i++)
         {
            endianWriter.writeUInt32(4294967293L);
         }
         for (int i = 0; i < xbatBlocks; i++)
         {
            endianWriter.writeUInt32(4294967292L);
         }
         totalBlocks = StreamAlignment.divideRoundUp(n + bbatBlocks + xbatBlocks, descriptor.getBlockSizeTable().getEntriesPerSector());
      }
      descriptor.lastBlockIndex = totalBlocks;
      descriptor.getBlockSizeTable().padToSector(endianWriter);
      CompoundSectorChain.writeSectorChain(stream, position, totalBlocks, descriptor);
   }
}
