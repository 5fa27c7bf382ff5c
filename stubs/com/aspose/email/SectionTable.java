// STAND-IN: the real reader of a section table of an NSF database (its records with their numbers and the positions they point at) would need the NSF database layout, which no file shows and the library does not hold (see NsfHeaderReader); this one reads no records.
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.collections.generic.List;

/**
 A section table of a message database, read at the current position of a reader.
*/
class SectionTable
{
    /**
     The records of the table (the stand-in reads none).
    */
    final List<DataBlock> entries = new List<DataBlock>();

    SectionTable(LittleEndianReader reader)
    {
    }
}
