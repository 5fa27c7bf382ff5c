/*
 * Reads a header from the first 10 bytes: a 32-bit size at offset 0, a 16-bit version at 4, a
 * reserved byte at 6, an unsigned type byte at 7 and a 16-bit count at 8.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader2 {
    public long size;
    public int version;
    public int type;
    public byte reserved;
    public int count;

    public RecordHeader2(byte[] bytes) {
        size = BitConverter.toUInt32(bytes, 0);
        version = BitConverter.toUInt16(bytes, 4);
        reserved = bytes[6];
        type = bytes[7] & 0xff;
        count = BitConverter.toUInt16(bytes, 8);
    }
}
