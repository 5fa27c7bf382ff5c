/*
 * Pulls bytes from the source into a fixed buffer and decodes them into the caller's character
 * buffer, one readChars call at a time. Decoding starts only once three bytes are buffered or the
 * source has ended, so startDecoding can look for a byte order mark; a mark that differs from the
 * given encoding replaces it and is reported to the listener. With no encoding and no mark, the
 * platform default is used. Bytes the decoder leaves unconsumed stay at the front of the buffer
 * for the next call.
 */
package com.aspose.email;

import com.aspose.email.internal.ad.Decoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 Reads the bytes of a source stream and decodes them into characters for a conversion chain. With byte order
 mark detection, a mark at the start of the stream chooses the encoding (and is skipped); the chosen encoding
 is told to the listener (notice 0).
*/
class StreamInput extends ProcessorSettings
{
    private final Stream source;
    private final boolean push;
    private TextEncoding encoding;
    private final boolean detectByteOrderMark;
    private final int maxTokenSize;
    private final int restartMax;
    private final Notifier listener;
    private final TransformOptions options;
    /**
     * Never smaller than four bytes, so the three bytes of a UTF-8 mark always fit.
     */
    private final byte[] bytes;
    /**
     * Count of valid, not yet decoded bytes at the front of bytes.
     */
    private int byteCount;
    private Decoder decoder;
    private boolean endOfInput;
    private boolean flushed;

    StreamInput(Stream source, boolean push, TextEncoding encoding, boolean detectByteOrderMark, int maxTokenSize, int restartMax, int bufferSize, Notifier listener, TransformOptions options)
    {
        this.source = source;
        this.push = push;
        this.encoding = encoding;
        this.detectByteOrderMark = detectByteOrderMark;
        this.maxTokenSize = maxTokenSize;
        this.restartMax = restartMax;
        this.bytes = new byte[Math.max(bufferSize, 4)];
        this.listener = listener;
        this.options = options;
    }

    @Override
    final TextEncoding getEncoding()
    {
        return encoding;
    }

    @Override
    final int readChars(char[] buffer, int offset, int count)
    {
        if (flushed)
            return -1;

        // Each call reads at most once, and only into free space; a read of zero or less ends the
        // input for good.
        if (!endOfInput && byteCount < bytes.length)
        {
            int n = source.read(bytes, byteCount, bytes.length - byteCount);
            if (n <= 0)
                endOfInput = true;
            else
                byteCount += n;
            if (options != null)
                options.reportProgress();
        }

        if (decoder == null)
        {
            // wait for enough bytes to see a byte order mark
            if (byteCount < 3 && !endOfInput)
                return 0;
            startDecoding();
        }

        // The decoder gets at most count minus four bytes, and never fewer than one: with count
        // 100 and 50 bytes buffered it gets 50, and with count 3 it gets 1.
        int usable = Math.min(byteCount, Math.max(count - 4, 1));
        int[] bytesUsed = new int[1];
        int[] charsUsed = new int[1];
        boolean[] completed = new boolean[1];
        // The decoder flushes its state only on the call that hands it every remaining byte after
        // end of input.
        boolean last = endOfInput && usable == byteCount;
        decoder.convert(bytes, 0, usable, buffer, offset, count, last, bytesUsed, charsUsed, completed);
        System.arraycopy(bytes, bytesUsed[0], bytes, 0, byteCount - bytesUsed[0]);
        byteCount -= bytesUsed[0];

        if (last && byteCount == 0)
        {
            flushed = true;
            // A final flush that yields no characters reports -1 directly, and every later call
            // does too.
            if (charsUsed[0] == 0)
                return -1;
        }
        return charsUsed[0];
    }

    private void startDecoding()
    {
        int skip = 0;
        TextEncoding detected = null;
        if (detectByteOrderMark)
        {
            if (byteCount >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF)
            {
                detected = TextEncoding.getUtf8();
                skip = 3;
            }
            else if (byteCount >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE)
            {
                detected = TextEncoding.getUnicode();
                skip = 2;
            }
            else if (byteCount >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF)
            {
                detected = TextEncoding.getBigEndianUnicode();
                skip = 2;
            }
        }

        // A mark matching the given encoding's code page is still skipped but not reported.
        if (detected != null && (encoding == null || encoding.getCodePage() != detected.getCodePage()))
        {
            encoding = detected;
            if (listener != null)
                listener.notify(0, encoding);
        }
        else if (encoding == null)
        {
            encoding = TextEncoding.getDefault();
        }

        System.arraycopy(bytes, skip, bytes, 0, byteCount - skip);
        byteCount -= skip;
        decoder = encoding.getDecoder();
    }
}
