// STAND-IN: the real summary page of an NSF database (the note records of one summary bucket, and each document note turned into a mail message from its items, rich-text records and attached objects) would need a whole NSF database reader, which the library does not hold (see NsfHeaderReader), and no file shows the bucket layout; this one holds no note records, so PstReader finds no message on the page.
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.collections.generic.List;

/**
 One summary page of a message database, with the note records it holds.
*/
class MessagePage
{
    private final int pageIndex;

    /**
     The note records of the page (the stand-in reads none).
    */
    final List<BinaryRecordHeader> records = new List<BinaryRecordHeader>();

    /**
     Reads the page that starts at the current position of reader.

     @param reader The reader of the database, placed at the start of the page.
     @param pageIndex The number of the page in the page list of the database.
    */
    MessagePage(LittleEndianReader reader, int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    /**
     Gets the number of the page in the page list of the database.
    */
    final int getPageIndex()
    {
        return pageIndex;
    }

    /**
     Gets the note record at index.
    */
    final BinaryRecordHeader getRecord(int index)
    {
        return records.get_Item(index);
    }

    /**
     Reads the message of a document note of the page (the stand-in reads none and gives null, which its caller skips).
    */
    final MailMessage readMessage(BinaryRecordHeader header, int index, MessageIndex messageIndex, LittleEndianReader reader, ParserState options)
    {
        return null;
    }
}
