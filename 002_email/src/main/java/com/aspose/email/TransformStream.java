/*
 * Presents a conversion's output as a forward-only readable stream. The conversion task writes its
 * bytes into a growable buffer through writeOutput. read takes bytes from that buffer, and while
 * the buffer is empty it keeps stepping the task until data arrives or the task reports
 * completion. The task and this stream share the progress flag: writeOutput and reportProgress set
 * it, and read clears it before each step to see whether that step did anything.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 A read-only stream over the result of a conversion: reading it runs the conversion chain that a
 {@link BufferedTransform} builds over the source stream until the asked bytes are there.
*/
class TransformStream extends Stream implements TransformOptions
{
    private final TransformTask task;
    /**
     * The unread bytes are data[start, end); start and end both go back to 0 once everything has
     * been read.
     */
    private byte[] data = new byte[4096];
    private int start;
    private int end;
    private boolean complete;
    private boolean progress;
    private long position;

    TransformStream(Stream sourceStream, BufferedTransform converter)
    {
        this.task = converter.createTransformer(sourceStream, this);
    }

    @Override
    public final void writeOutput(byte[] buffer, int offset, int count)
    {
        // The buffer grows only when the new bytes do not fit after end, and growing also moves
        // the unread bytes to the front. Example: length 4096, start 1000, end 4000 and count 500
        // give a new length of max(8192, 3500) = 8192, with end 3000 before the copy and 3500
        // after it.
        if (count > data.length - end)
        {
            byte[] grown = new byte[Math.max(data.length * 2, end - start + count)];
            System.arraycopy(data, start, grown, 0, end - start);
            end -= start;
            start = 0;
            data = grown;
        }
        System.arraycopy(buffer, offset, data, end, count);
        end += count;
        progress = true;
    }

    @Override
    public final void reportProgress()
    {
        progress = true;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        int stalled = 0;
        while (end == start && !complete)
        {
            progress = false;
            complete = task.isComplete();
            // After more than 16 steps in a row with no output, no progress report and no
            // completion, reading stops with InvalidOperationException instead of looping forever.
            if (!progress && !complete && ++stalled > 16)
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            if (progress)
                stalled = 0;
        }

        // Once the task is complete and the buffer is empty, n is 0, which marks the end of the
        // stream.
        int n = Math.min(count, end - start);
        System.arraycopy(data, start, buffer, offset, n);
        start += n;
        if (start == end)
        {
            start = 0;
            end = 0;
        }
        position += n;
        return n;
    }

    @Override
    public boolean canRead()
    {
        return true;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public long getLength()
    {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public void setPosition(long value)
    {
        throw new NotSupportedException();
    }

    @Override
    public void flush()
    {
        // a read-only stream holds nothing to write
    }

    @Override
    public long seek(long offset, int origin)
    {
        throw new NotSupportedException();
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
}
