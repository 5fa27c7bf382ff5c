package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// Class to manage block allocation table operations
class BlockAllocationTable extends List<Long>
{

    // Reads the whole table from the start of the stream
    BlockAllocationTable(Stream stream)
    {
        stream.setPosition(0);
        readEntries(stream, (((int)stream.getLength()) / 4));// length of each entry is 4 bytes
                                                             // (UInt32)
    }

    // Create empty allocation table
    BlockAllocationTable()
    {
    }

    // Read the sector mapping entries from the
    // stream.Note that we keep the full sector
    // entry, even if it is 0xFFFFFFFF
    final void readEntries(Stream stream, int count)
    {
        LittleEndianReader reader = new LittleEndianReader(stream, TextEncoding.getBinaryDefault());
        for (int n = 0; n < count; n++)
        {
            addItem(reader.readUInt32());
        }
    }

    // Write the sector mapping entries to a new memory stream
    final MemoryStream toStream()
    {
        MemoryStream result = new MemoryStream();
        LittleEndianWriter writer = new LittleEndianWriter(result, TextEncoding.getBinaryDefault());

        for (long index = 0; index < (size()); index++)
        {
            writer.writeUInt32((getEntry(index) & 0xFFFFFFFFl));
        }

        return result;
    }

    // Returns the entry at the given index
    final long getEntry(long index)
    {
        return super.get_Item((int) index);
    }
}
