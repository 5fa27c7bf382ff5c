/*
 * Collects written text in a buffer that is meant to stop at a limit. setLimit sets the limit and
 * clears earlier text, and isClosed reports whether the buffer has reached the limit.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.MathHelper;

class LimitedTextWriter implements ByteSink, TextSink
{
    private final TextBuffer buffer;

    public LimitedTextWriter() {
        this.buffer = new TextBuffer();
    }

    private int limit;
    public final void setLimit(int value)
    {
        this.limit = value;
        this.buffer.setLength(0);
    }

    /**
     * Converts to the string
     */
    public String toString()
    {
        return this.buffer.toString();
    }

    @Override
    public final void writeByte(int value)
    {
        // A supplementary code point such as 0x1F600 has charCount 2 and is written as two
        // surrogates. The low surrogate is skipped once the high one fills the buffer to the
        // limit.
        if (Character.charCount(value) == 1) {
            this.buffer.append((char)value);
        } else {
            this.buffer.append(CharUtil.highSurrogate(value));
            if (!isClosed()) {
                this.buffer.append(CharUtil.lowSurrogate(value));
            }
        }
    }


    @Override
    public final void writeText(java.lang.String value)
    {
        this.buffer.append(value);
    }


    @Override
    public final void writeChars(char[] items, int start, int length)
    {
        // Trims the request to the remaining room: with limit 10, 7 chars held and 5 requested, 3
        // are appended.
        length = MathHelper.min(length, this.limit - this.buffer.length());
        this.buffer.append(items, start, length);
    }

    @Override
    public final boolean isClosed()
    {
        return this.buffer.length() >= limit;

    }
}
