/*
 * Checks that the generic encoder's output has exactly the bytes of a compound file written from
 * the same builder.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class GraphAndEncoderFaultsTest
{
    @Test
    void genericEncoderReturnsOnlyWrittenBytes()
    {
        MapiStorageBuilder reader = new MapiStorageBuilder();
        MemoryStream expected = new MemoryStream();
        // The expected bytes come from writing the compound file straight to a memory stream.
        new CompoundFile(reader).writeStream(expected);

        byte[] encoded = new GenericEncoder().encode(null, new PropertyEntryList(), reader);

        // Array equality also requires equal length, so no unused buffer space may trail the
        // output.
        assertArrayEquals(expected.toArray(), encoded);
    }
}
