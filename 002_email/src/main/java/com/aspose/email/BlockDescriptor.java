/*
 * Describes one block as an address, an item count, a type byte and an attribute byte. It can be
 * built from separate values or by unpacking a single 64-bit entry. FileHeader2 holds these
 * descriptors and writes their four fields back out in the same order.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockDescriptor {
    private final long address;
    private final int count;
    private final byte type;
    private final byte attributes;

    public BlockDescriptor(long address, int count, byte type, byte attributes) {
        this.address = address;
        this.count = count;
        this.type = type;
        this.attributes = attributes;
    }

    /**
     * The 64-bit entry is turned into its eight bytes. Bytes 0 to 3 are read as an unsigned 32-bit
     * address, bytes 4 and 5 as an unsigned 16-bit count, byte 6 as the type and byte 7 as the
     * attributes. Bytes are read back the same way BitConverter produced them, so the field order
     * holds whatever byte order it uses.
     */
    public BlockDescriptor(long entry) {
        byte[] entryBytes = BitConverter.getBytesUInt64(entry);
        address = BitConverter.toUInt32(entryBytes, 0);
        count = BitConverter.toUInt16(entryBytes, 4);
        type = entryBytes[6];
        attributes = entryBytes[7];
    }

    public final byte getAttributes() {
        return this.attributes;
    }

    public final byte getType() {
        return this.type;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getAddress() {
        return this.address;
    }

    /**
     * Keeps only the low 16 bits of the address. For example, address 0x12345 gives 0x2345.
     */
    public final int getLow16() {
        return (int) ((address & 0xFFFFFFFFL) & 0xFFFFL);
    }
}
