/*
 * Wraps a byte buffer that is either built from a kind index and a size or decoded from Base64. It
 * reads a 32-bit kind at offset 0 and a 64-bit length at offset 8, and toString encodes the buffer
 * back to Base64, so a header can round-trip through text.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class BinaryHeader {
    BinaryHeader(short index, long size) {
        // The size is stored tripled and getLength divides by 3 again, so 100 is stored as 300 and
        // read back as 100; sizes above Long.MAX_VALUE / 3 overflow in the multiply.
        bytes = (new GuidHolder(0, (short) 0xC5, index, BitConverter.getBytesInt64(size * 3))).toByteArray();
    }

    BinaryHeader(String base64string) {
        bytes = Base64Encoder.fromBase64String(base64string);
    }

    final BinaryHeader appendInt(int value) {
        // Zero and negative values are skipped, and the call returns this either way so calls can
        // be chained.
        if (value > 0) {
            byte[] buffer = BitConverter.getBytesInt32(value);
            ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(bytes), 0, buffer.length);
        }

        return this;
    }

    public String toString() {
        return Base64Encoder.toBase64String(bytes);
    }

    final long getLength() {
        return BitConverter.toInt64(bytes, 8) / 3;
    }

    final int getKind() {
        return BitConverter.toInt32(bytes, 0);
    }

	private final byte[] bytes;
}
