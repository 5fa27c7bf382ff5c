/*
 * A read-only, seekable stream over a reference-counted RandomAccessSource, where each stream
 * keeps its own position. getStream creates a sibling that adds a reference to the same source and
 * starts at the current position, so several readers can share one underlying stream. close
 * disposes this stream's hold on the source. Writing, flushing and resizing all throw
 * NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class SharedReadStream extends StreamBase implements StreamProvider
{
    private RandomAccessSource source;
    private long position;

    private SharedReadStream(SharedReadStream toShare)
    {
        // Registers one more reference on the shared source and copies the position, so the two
        // streams move independently from then on.
        toShare.source.addReference();
        this.source = toShare.source;
        this.position = toShare.position;
    }

    public SharedReadStream(Stream stream, boolean keepStreamOpen)
    {
        this.source = new StreamRandomAccessSource(stream, keepStreamOpen);
        // Starts at the wrapped stream's current position, not at zero.
        this.position = stream.getPosition();
    }

    @Override
    public final Stream getStream()
    {
        return new SharedReadStream(this);
    }

    @Override
    public void close()
    {
        // Source is set to null after disposal, so a second close does nothing. After close,
        // canRead and canSeek return false, and read, getLength and seeking from the end must not
        // be called.
        if (this.source != null)
        {
            this.source.dispose();
            this.source = null;
        }

        super.close();
    }

    @Override
    public void flush()
    {
        throw new NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        // Reads at this stream's own position, so siblings never move each other. A short read
        // advances the position only by the number of bytes actually returned.
        int n = this.source.readAt(this.position, buffer, offset, count);
        this.position += n;
        return n;
    }

    @Override
    public long seek(long offset, int origin)
    {
        // origin: 0 = begin, 1 = current, 2 = end
        switch (origin)
        {
            case 0:
                break;
            case 1:
                offset += this.position;
                break;
            case 2:
                offset += this.getLength();
                break;
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Positions past the end are accepted: seek(5, 2) on a 10-byte source gives 15. Only
        // negative results throw, for example seek(-3, 1) at position 2.
        if (0 > offset)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        this.position = offset;
        return this.position;
    }

    @Override
    public void setLength(long value)
    {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        throw new NotSupportedException();
    }

    @Override
    public boolean canRead()
    {
        return this.source != null;
    }

    @Override
    public boolean canSeek()
    {
        return this.source != null;
    }

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public long getLength()
    {
        return this.source.getLength();
    }

    @Override
    public long getPosition()
    {
        return this.position;
    }

    @Override
    public void setPosition(long value)
    {
        if (value < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        this.position = value;
    }
}
