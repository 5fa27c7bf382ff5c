// STAND-IN: the real header of a non-summary bucket of an NSF database (66 bytes, with the size of the bucket and of its header) would need the NSF database layout, which no file shows and the library does not hold (see NsfHeaderReader); this one reads neither size (both stay 0). PstReader reads it only for note records, which the MessagePage stand-in never holds.
package com.aspose.email;

/**
 The header of a non-summary page of a message database.
*/
class PageHeader
{
    /**
     The size of the whole page.
    */
    long totalSize;

    /**
     The size of the page header.
    */
    long headerSize;

    PageHeader(byte[] data)
    {
    }
}
