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

      byte[] buffer = new byte[descriptor.getBlockSizeTable().getBlockSize()];

      LittleEndianReader endianReader = new LittleEndianReader(new MemoryStream(buffer), TextEncoding.getDefault());
      for (long i = 0; (i & 0xFFFFFFFFL) < descriptor.lastBlockIndex; i++)
      {
         stream.setPosition(descriptor.getBlockSizeTable().getBlockPosition(table.getEntry(i), true));

         if (stream.read(buffer, 0, descriptor.getBlockSizeTable().getBlockSize()) != descriptor.getBlockSizeTable().getBlockSize())
         {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {} ));
         }

         endianReader.getStream().setPosition(0);
         for (int j = 0; j < descriptor.getBlockSizeTable().getEntriesPerBlock(); j++)
         {
            addItem(endianReader.readUInt32());
         }
      }

   }

   final void writeBlocks()
   {
      MemoryStream bbat = super.toStream();
      long position = descriptor.getBlockSizeTable().getBlockIndex(stream.getPosition(), true);
      int n = super.size();
      int bbatBlocks = IntegerMath.divideRoundUp(n + IntegerMath.divideRoundUp(n, descriptor.getBlockSizeTable().getEntriesPerBlock()),
                                          descriptor.getBlockSizeTable().getEntriesPerBlock());
      int xbatBlocks = 0;

      LittleEndianWriter endianWriter = new LittleEndianWriter(stream, TextEncoding.getDefault());
      stream.write(bbat.getBuffer(), 0, (int)bbat.getLength());
      for (int i = 0; i < bbatBlocks; i++)
      {
         endianWriter.writeUInt32(4294967293L);
      }
      int totalBlocks = IntegerMath.divideRoundUp(n + bbatBlocks, descriptor.getBlockSizeTable().getEntriesPerBlock());
      if (totalBlocks > 109)
      {
         xbatBlocks = IntegerMath.divideRoundUp(totalBlocks - 109, descriptor.getBlockSizeTable().getEntriesPerExtensionBlock());
         for (int i = 0; i < xbatBlocks; i++)
         {
            endianWriter.writeUInt32(4294967293L);
         }
         for (int i = 0; i < xbatBlocks; i++)
         {
            endianWriter.writeUInt32(4294967292L);
         }
         totalBlocks = IntegerMath.divideRoundUp(n + bbatBlocks + xbatBlocks, descriptor.getBlockSizeTable().getEntriesPerBlock());
      }
      descriptor.lastBlockIndex = totalBlocks;
      descriptor.getBlockSizeTable().write(endianWriter);
      CompoundSectorChain.writeSectorChain(stream, position, totalBlocks, descriptor);
   }
}
