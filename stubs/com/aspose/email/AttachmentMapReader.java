// STAND-IN: the real reader of the name table of an NSF database (the names and type codes of its items, and the runs of the database they point at) would need the NSF database layout, which no file shows and the library does not hold (see NsfHeaderReader); this one reads no names and no runs.
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 Reads a name table of a message database: the item names by their numbers, and the runs it points at.
*/
class AttachmentMapReader
{
    /**
     The runs of the database that the table points at (the stand-in finds none).
    */
    final List<Extent> extents = new List<Extent>();

    /**
     Starts reading at the current position of reader.
    */
    AttachmentMapReader(LittleEndianReader reader)
    {
    }

    /**
     Adds the names of the table to namedValues by their numbers (the stand-in adds none).
    */
    final void read(LittleEndianReader reader, Dictionary<Integer, ImapNamedValue> namedValues)
    {
    }
}
