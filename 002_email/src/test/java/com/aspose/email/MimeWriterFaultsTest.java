/*
 * Checks MIME output: folding a long header, seven-bit checks on text ending in a soft break, and
 * that the stream writer emits pending lines and trailer when it ends.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.io.MemoryStream;

class MimeWriterFaultsTest
{
    private static String text(MemoryStream stream)
    {
        return new String(stream.toArray(), StandardCharsets.US_ASCII);
    }

    @Test
    void contentWriterFoldsLongHeaderOntoShortLines()
    {
        // Twenty six-letter words joined by spaces make 139 characters, 148 with Subject and its
        // separator, so the line must fold to fit within 78.
        StringBuilder value = new StringBuilder("word00");
        for (int i = 1; i < 20; i++)
        {
            value.append(" word").append(i < 10 ? "0" : "").append(i);
        }
        MemoryStream stream = new MemoryStream();
        MimeContentWriter writer = new MimeContentWriter(stream);
        writer.writeHeader("Subject", value.toString(), true);
        writer.flush();

        String written = text(stream);
        assertTrue(written.contains("\r\n "));
        for (String line : written.split("\r\n"))
        {
            assertTrue(line.length() <= 78, line);
        }
        // Turning each CRLF-space back into a space must rebuild the exact header, so folds
        // replace existing spaces and add or drop none.
        assertEquals("Subject: " + value + "\r\n", written.replace("\r\n ", " "));
    }

    @Test
    void sevenBitTextEndingInSoftFold()
    {
        // A trailing soft break must count as seven-bit text in both modes.
        assertTrue(MimeHeaderCodec.isSevenBitText("abc=\r\n ", false));
        assertTrue(MimeHeaderCodec.isSevenBitText("abc=\r\n ", true));
    }

    @Test
    void streamWriterWritesBufferedLinesBeforeEnding()
    {
        MemoryStream disposed = new MemoryStream();
        MimeStreamWriter writer = new MimeStreamWriter(disposed);
        writer.trailer = "--end--";
        writer.writeTerminator();
        writer.dispose();
        // Writing the terminator then disposing yields CRLF, the trailer, then CRLF.
        assertEquals("\r\n--end--\r\n", text(disposed));

        MemoryStream ended = new MemoryStream();
        writer = new MimeStreamWriter(ended);
        writer.writeContinuation("X-Last: 1");
        writer.endContent(true);
        // The pending continuation line must be written out when content ends.
        assertEquals("\r\nX-Last: 1\r\n", text(ended));
    }
}
