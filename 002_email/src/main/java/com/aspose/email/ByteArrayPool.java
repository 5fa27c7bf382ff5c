package com.aspose.email;

import java.util.ArrayDeque;

/**
 A pool of byte buffers that a client rents for a transfer and returns after it, so that large buffers
 are reused instead of allocated each time.
*/
final class ByteArrayPool
{
    /**
     The most buffers kept for reuse.
    */
    private static final int maxKept = 16;

    private final ArrayDeque<byte[]> buffers = new ArrayDeque<byte[]>();

    private ByteArrayPool()
    {
    }

    /**
     Creates an empty pool.
    */
    static ByteArrayPool create()
    {
        return new ByteArrayPool();
    }

    /**
     Rents a buffer of at least the given length: a kept one when one is long enough, otherwise a new one.
    */
    synchronized byte[] rent(int minimumLength)
    {
        for (java.util.Iterator<byte[]> it = buffers.iterator(); it.hasNext(); )
        {
            byte[] buffer = it.next();
            if (buffer.length >= minimumLength)
            {
                it.remove();
                return buffer;
            }
        }
        return new byte[Math.max(minimumLength, 0)];
    }

    /**
     Returns a rented buffer to the pool.
    */
    synchronized void return_(byte[] buffer)
    {
        if (buffer != null && buffers.size() < maxKept)
        {
            buffers.push(buffer);
        }
    }
}
