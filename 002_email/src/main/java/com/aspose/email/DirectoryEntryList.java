/*
 * Holds directory entries indexed by stream id and serializes them into a sector-aligned directory
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DirectoryEntryList extends List<DirectoryEntry>
{
    final DirectoryEntry getEntry(long streamId)
    {
        // The id is treated as unsigned 32-bit before being cast to a list index.
        return super.get_Item((int) (streamId & 0xFFFFFFFFL));
    }

    final DirectoryEntry tryGetEntry(long streamId)
    {
        // Returns null for 0xFFFFFFFF, the value DirectoryEntry uses when it has no sibling or
        // child, and for ids past the end of the list.
        return streamId == 4294967295L || (streamId & 0xFFFFFFFFL) >= this.size()
                                                                                 ? null
                                                                                 : getEntry(streamId);
    }

    final Stream toStream(SectorLayout sectorLayout)
    {
        MemoryStream directoryStream = new MemoryStream();

        LittleEndianWriter writer = new LittleEndianWriter(directoryStream, TextEncoding.getUnicode());

        for (long streamId = 0; (streamId & 0xFFFFFFFFL) < this.size(); streamId++)
        {
            DirectoryEntry entry = getEntry(streamId);

            entry.write(writer);
        }

        // pad with empty entries up to a whole sector
        DirectoryEntry paddingEntry = new DirectoryEntry();

        // Each entry writes 128 bytes. So 5 entries give 640 bytes and, with 512-byte sectors,
        // three unused entries are added to reach 1024.
        while (directoryStream.getLength() % sectorLayout.getSectorSize() != 0)
        {
            paddingEntry.write(writer);
        }

        return directoryStream;
    }
}
