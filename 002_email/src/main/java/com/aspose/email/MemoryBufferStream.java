/*
 * Exposes the characters of a TextBuffer as a read-only, seekable byte stream. Reads copy
 * characters one at a time into the caller's array and advance a single position, which seek and
 * setPosition also move. Writes always throw, and setLength can only shorten the buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class MemoryBufferStream extends StreamBase
{
    /**
     * The reference passed to the buffer constructor is stored as is, so the stream reads that
     * same object.
     */
    private final TextBuffer buffer;
    /**
     * Index of the next character to read; starts at 0.
     */
    private int position;

    public MemoryBufferStream()
    {
        this(16);
    }

    public MemoryBufferStream(int capacity)
    {
        // Zero is accepted and gives an empty buffer.
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        this.buffer = new TextBuffer(capacity);
    }

    public MemoryBufferStream(TextBuffer buffer)
    {
        this.buffer = buffer;
    }

    @Override
    public String toString()
    {
        return buffer.toString();
    }

    @Override
    public boolean canRead()
    {
        if (getPosition() >= getLength())
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean canSeek()
    {
        return true;
    }

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public long getLength()
    {
        return buffer.length();
    }

    @Override
    public long getPosition()
    {
        return position;
    }
    @Override
    public void setPosition(long value)
    {
        // A position equal to the length is allowed and marks the end of the stream, where read
        // returns 0.
        if (value < 0 || value > buffer.length())
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        position = (int)value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        // Ensures the target range fits: a 10-byte array with offset 8 allows a count of at most
        // 2.
        if (buffer.length - offset < count)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (position >= getLength())
        {
            return 0;
        }

        // Stops early at the end of the buffer: with length 5, position 3 and count 4, it copies
        // two bytes and returns 2.
        int i = 0;
        while (i < count)
        {
            if (position >= getLength())
            {
                return i;
            }
            // Each char is narrowed to its low 8 bits, so characters above 255 lose their high
            // bits.
            buffer[offset + i] = (byte)this.buffer.charAt(position);
            setPosition(getPosition() + 1);
            i++;
        }

        return i;
    }

    @Override
    public long seek(long offset, int origin)
    {
        // Origin 0 counts from the start, 1 from the current position and 2 from the end; any
        // other value leaves the position unchanged and returns it.
        switch (origin)
        {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position += (int)offset;
                break;
            case 2:
                position = buffer.length() + (int)offset;
                break;
        }
        return getPosition();
    }

    @Override
    public void setLength(long value)
    {
        // Rejects any growth, so this can only truncate the buffer.
        if (value < 0 || value > buffer.length())
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        buffer.setLength((int)value);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        throw new InvalidOperationException();
    }
}
