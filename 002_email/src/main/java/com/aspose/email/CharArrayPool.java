package com.aspose.email;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 A pool of char buffers that a client rents for decoding a reply and returns after it, so that large
 buffers are reused instead of allocated each time (the char counterpart of {@link ByteArrayPool}).
*/
final class CharArrayPool
{
    /**
     The most buffers kept for reuse.
    */
    private static final int maxKept = 16;

    private final ArrayDeque<char[]> buffers = new ArrayDeque<char[]>();

    private CharArrayPool()
    {
    }

    /**
     Creates an empty pool.
    */
    static CharArrayPool create()
    {
        return new CharArrayPool();
    }

    /**
     Rents a buffer of at least the given length: a kept one when one is long enough, otherwise a new one.
    */
    synchronized char[] rent(int minimumLength)
    {
        for (Iterator<char[]> it = buffers.iterator(); it.hasNext(); )
        {
            char[] buffer = it.next();
            if (buffer.length >= minimumLength)
            {
                it.remove();
                return buffer;
            }
        }

        return new char[Math.max(minimumLength, 0)];
    }

    /**
     Returns a rented buffer to the pool.
    */
    synchronized void return_(char[] buffer)
    {
        if (buffer != null && buffers.size() < maxKept)
        {
            buffers.push(buffer);
        }
    }
}
