// STAND-IN: the real reader of the bucket descriptor blocks of an NSF database (the positions of its summary and non-summary buckets) would need the NSF database layout, which no file shows and the library does not hold (see NsfHeaderReader); this one reads no bucket positions, so PstReader finds no pages.
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.collections.generic.List;

/**
 Reads a bucket descriptor block of a message database into the lists of page positions.
*/
class PageListReader
{
    /**
     Starts reading at the current position of reader.
    */
    PageListReader(LittleEndianReader reader)
    {
    }

    /**
     Adds the positions of the summary pages to pageIds and those of the non-summary pages to secondaryPageIds
     (the stand-in adds none).
    */
    final void read(LittleEndianReader reader, List<Long> pageIds, List<Long> secondaryPageIds)
    {
    }
}
