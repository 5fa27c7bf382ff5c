package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;

// Class to manage sector layout related operations
class SectorLayout
{
    // Get the local-relative position within the file of the
    // sector represented by the passed in index as an integral number
    // of 64 byte sectors
    final long sectorOffset(long index, boolean sector0Exists)
    {
        if (sector0Exists)
        {
            return ((index & 0xFFFFFFFFl) + 1) * getSectorSize();
        }
        else
        {
            return (index & 0xFFFFFFFFl) * 64L;
        }
    }

    // Get the sector index from the local-relative position within
    // the file represented by the passed in index as an integral
    // number of 64 byte sectors
    final long sectorIndex(long offset, boolean sector0Exists)
    {
        if (sector0Exists)
        {
            return (offset / getSectorSize()) - 1;
        }
        else
        {
            return offset / 64L;
        }
    }

    // Ensure that the stream length is aligned in multiples of the
    // SectorSize
    final void padToSector(LittleEndianWriter writer)
    {
        while ((int) (writer.getBaseStream().getPosition() % getSectorSize()) != 0)
        {

            writer.writeUInt32(0xFFFFFFFFl); // pad with 0xFFFFFFFF entries
        }
    }

    // Sector size in bytes, 512 by default
    private int sectorSize = 512;

    final void setSectorSize(int value)
    {
        sectorSize = value;
    }

    final int getSectorSize()
    {
        return sectorSize;
    }

    // Number of entries (UInt32) in a sector.
    final int getEntriesPerSector()
    {
        return getSectorSize() / 4; // 4 is the size of UInt32
    }

    // Defines the index of the last entry in a sector.
    final int getLastEntryIndex()
    {
        return getEntriesPerSector() - 1;
    }
}
