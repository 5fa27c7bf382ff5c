// STAND-IN: the real reader of the header of an NSF database (its file header, database info, block count and file type) would need a whole NSF database reader, which the library does not hold; this one recognises no NSF file, so format detection goes on with the other formats.
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 Reads the header of an NSF database from a stream.
*/
class NsfHeaderReader
{
    private final Document document;

    /**
     Reads the header from stream (the stand-in reads none: no stream holds a recognised NSF header).
    */
    NsfHeaderReader(Stream stream, String password)
    {
        this.document = null;
    }

    /**
     Gets the database whose header was read, or null when the stream holds no NSF database.
    */
    final Document getDocument()
    {
        return document;
    }

    /**
     An NSF database.
    */
    static final class Document
    {
        private final Header header;

        Document(Header header)
        {
            this.header = header;
        }

        final Header getHeader()
        {
            return header;
        }
    }

    /**
     The file header of an NSF database.
    */
    static final class Header
    {
        private final Info info;

        Header(Info info)
        {
            this.info = info;
        }

        final Info getInfo()
        {
            return info;
        }
    }

    /**
     The database information of the header: the number of 256-byte blocks of the file and the type of the file
     (a {@link FileHeaderType} value).
    */
    static final class Info
    {
        private final long blockCount;
        private final long type;

        Info(long blockCount, long type)
        {
            this.blockCount = blockCount;
            this.type = type;
        }

        final long getBlockCount()
        {
            return blockCount;
        }

        final long getType()
        {
            return type;
        }
    }
}
