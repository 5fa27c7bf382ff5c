/*
 * Checks that GrowableMemoryStream, after a seek back into written data, overwrites bytes in place
 * rather than inserting them, keeping the length and leaving the position just past the patch.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StreamAndProtocolFaultsTest
{
    @Test
    void growableMemoryStreamWriteOverwritesAtPosition()
    {
        GrowableMemoryStream stream = new GrowableMemoryStream();
        byte[] data = "abcdef".getBytes(StandardCharsets.US_ASCII);
        stream.write(data, 0, data.length);
        // Position 2 from the start: the patch then replaces "cd", so the length stays 6 and the
        // position ends at 4, where the read finds the last two bytes "ef".
        stream.seek(2, 0);
        byte[] patch = "XY".getBytes(StandardCharsets.US_ASCII);
        stream.write(patch, 0, patch.length);

        assertEquals("abXYef", stream.toString());
        assertEquals(6, stream.getLength());
        assertEquals(4, stream.getPosition());
        byte[] rest = new byte[2];
        assertEquals(2, stream.read(rest, 0, 2));
        assertEquals("ef", new String(rest, StandardCharsets.US_ASCII));
    }
}
