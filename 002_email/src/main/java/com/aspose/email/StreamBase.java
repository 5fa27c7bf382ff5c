package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 The base of the library's own streams, and the copying of one stream into another.
*/
abstract class StreamBase extends Stream
{
    /**
     Copies the rest of the source (from its position) to the destination.
    */
    static void copy(Stream source, Stream destination)
    {
        source.copyTo(destination);
    }
}
