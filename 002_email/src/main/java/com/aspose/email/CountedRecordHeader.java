/*
 * Splits a six-byte header into an unsigned 32-bit count, then tag and flags bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class CountedRecordHeader {
    long count;
    byte tag;
    byte flags;

    CountedRecordHeader(byte[] value) {
        count = BitConverter.toUInt32(value, 0);
        tag = value[4];
        flags = value[5];
    }
}
