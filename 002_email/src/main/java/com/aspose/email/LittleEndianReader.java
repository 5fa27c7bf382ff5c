/*
 * Reads a little-endian 32-bit int at an offset of a MemoryStream after checking that the stream
 * is non-null and holds four bytes there, leaving the stream position just past those bytes.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class LittleEndianReader
{
    public static int readInt32LE(MemoryStream data, long offset)
    {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (offset + 4L > data.getLength())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        data.setPosition(offset);
        return (data.readByte() | data.readByte() << 8 | data.readByte() << 16 | data.readByte() << 24);
    }
}
