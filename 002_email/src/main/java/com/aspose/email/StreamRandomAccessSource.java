/*
 * Serves positioned reads from a wrapped Stream by moving it to each requested offset before
 * reading.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamRandomAccessSource extends RandomAccessSource
{
    private final boolean leaveOpen;
    private Stream stream;

    public StreamRandomAccessSource(Stream stream, boolean leaveOpen)
    {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    @Override
    protected void releaseResources()
    {
        if (leaveOpen)
        {
            stream.close();
        }
        // Once released, later readAt or getLength calls fail on the null stream.
        stream = null;
        super.releaseResources();
    }

    @Override
    int readAt(long offset, byte[] buffer, int index, int count)
    {
        // Each call moves the wrapped stream's own position, so other users of that stream see it
        // changed.
        stream.setPosition(offset);
        return stream.read(buffer, index, count);
    }

    @Override
    long getLength()
    {
        return stream.getLength();
    }
}
