/*
 * Adapts a SeekableByteChannel to the Stream API, so code written against Stream can read, write
 * and seek a channel directly. Position and length are the channel's own, and every IOException is
 * rethrown unchecked as a RuntimeException that wraps it. Closing the stream closes the channel.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

class ChannelStream extends Stream
{
    final SeekableByteChannel channel;

    public ChannelStream(SeekableByteChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public boolean canRead()
    {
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
        return true;
    }

    @Override
    public void close()
    {
        // The channel closes before the base close runs; if the channel throws, super.close does
        // not run.
        try
        {
            channel.close();
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
        super.close();
    }

    @Override
    public long getLength()
    {
        try
        {
            return channel.size();
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    @Override
    public long getPosition()
    {
        try
        {
            return channel.position();
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    @Override
    public void setPosition(long value)
    {
        try
        {
            channel.position(value);
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Nothing to do here, because each write hands its bytes straight to the channel.
     */
    @Override
    public void flush()
    {
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        try
        {
            // A fresh heap buffer of count bytes bounds one channel read. After flip, its
            // remaining bytes, which may be fewer than count, are copied into buffer starting at
            // offset.
            ByteBuffer jbuffer = ByteBuffer.allocate(count);
            int read = channel.read(jbuffer);
            jbuffer.flip();
            jbuffer.get(buffer, offset, jbuffer.remaining());
            // At end of stream the channel returns -1, which is reported as 0. In that case
            // remaining was 0 after flip, so nothing was copied.
            return read < 0 ? 0 : read;
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    @Override
    public long seek(long offset, int origin)
    {
        try
        {
            // Origins 0, 1 and 2 measure from the start, the current position and the end; for
            // example, offset -4 with origin 2 on a 100-byte channel moves to 96. Any other origin
            // leaves the position unchanged, and the result is always the position after the move.
            switch (origin)
            {
                case 0: // from the beginning
                    channel.position(offset);
                    break;
                case 1: // from the current position
                    channel.position(channel.position() + offset);
                    break;
                case 2: // from the end
                    channel.position(channel.size() + offset);
                    break;
            }
            return channel.position();
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    @Override
    public void setLength(long value)
    {
        try
        {
            channel.truncate(value);
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }

    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        try
        {
            ByteBuffer jbuffer = ByteBuffer.wrap(buffer, offset, count);
            channel.write(jbuffer);
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

}
