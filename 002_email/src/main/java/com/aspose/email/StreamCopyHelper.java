/*
 * Copies the bytes of one stream into another, either a given destination or a new MemoryStream.
 * It reads in chunks until the source reports no more data.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.types.TypeConverter;

abstract class StreamCopyHelper
{
    static MemoryStream copyToMemory(Stream source) 
    {
        if (null == source)
            return null;

        // The position is saved so it can be restored after the source is copied from its start.
        long savedPos = source.getPosition();
        source.seek(0, 0);
        MemoryStream memoryStream = new MemoryStream();

        copy(source, memoryStream);
        // The copy is rewound so the caller can read it from its beginning.
        memoryStream.seek(0, 0);
        source.seek(savedPos, 0);
        return memoryStream;
    }
    
    static void copy(Stream source, Stream destination) 
    {
        final int DefaultBufferSize = 0x2000;
        copyBuffered(source, destination, DefaultBufferSize);
    }

    static void copyBuffered(Stream source, Stream destination, int bufferSize) 
    {
        ArgumentGuard.checkNotNull(source, StringDecoder.decode(new byte[] {}));
        ArgumentGuard.checkNotNull(destination, StringDecoder.decode(new byte[] {}));

        // A memory stream is copied in a single read of its whole length
        if (TypeConverter.castOrNull(source, MemoryStream.class) instanceof MemoryStream)
        {
            MemoryStream memoryStream = (MemoryStream)TypeConverter.castOrNull(source, MemoryStream.class);
            // A memory source is read with a buffer of its full length, so one full read is
            // followed by the read that ends the loop.
            bufferSize = (int)memoryStream.getLength();
        }

        byte[] buffer = new byte[bufferSize];
        int n; 

        // Only the n bytes actually read are written, so a short final read adds no leftover bytes
        // from earlier chunks.
        while ((n = source.read(buffer, 0, buffer.length)) > 0)
        {
            destination.write(buffer, 0, n);
        }
    }
}
