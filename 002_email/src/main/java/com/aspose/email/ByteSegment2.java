/*
 * A two-byte buffer segment that also keeps its second byte.
 */
package com.aspose.email;

class ByteSegment2 extends ByteSegment
{
    private final byte valueByte;
    public ByteSegment2(byte[] buf, int pos)
    {
        super(buf, pos, 2);
        valueByte = buf[pos + 1];
    }
}
