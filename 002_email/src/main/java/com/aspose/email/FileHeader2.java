/*
 * Models a header record made of a version byte, four integer flags, an offset, a trailer id and a
 * table of BlockDescriptor entries, and serialises it little-endian. The version byte also fixes
 * how many entry slots exist. The caller fills the entries array returned by getEntries before
 * calling toByteArray.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.io.MemoryStream;

class FileHeader2 {
    private final byte version;
    private final int[] flags = new int[4];
    private final long offset;
    private final BlockDescriptor[] entries;
    private PackedEntryId trailer;

    /**
     * The version is read unsigned to size the entry table, so 0x80 gives 128 slots. All slots
     * start null.
     */
    public FileHeader2(byte version, long offset, long trailerEntry) {
        this.version = version;
        this.offset = offset;
        this.trailer = new PackedEntryId(trailerEntry);
        this.entries = new BlockDescriptor[this.version & 0xFF];
    }

    /**
     * Returns the live array, not a copy. Callers fill its slots in place, and toByteArray
     * serialises whatever is there.
     */
    public final BlockDescriptor[] getEntries() {
        return this.entries;
    }

    public final PackedEntryId getTrailer() {
        return this.trailer;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final int[] getFlags() {
        return this.flags;
    }

    public final byte getVersion() {
        return this.version;
    }

    /**
     * Writes a fixed leading byte 0x7c and the version, then the four flags, the offset, the
     * trailer value and a zero long. After that come the address, count, type and attributes of
     * each entry, each written with the writer overload for its Java type. Every entry slot must
     * be non-null, or serialisation fails partway. The memory stream is disposed on every path.
     */
    public final byte[] toByteArray() {
        MemoryStream containerStream = new MemoryStream();
        try {
            LittleEndianWriter writer = new LittleEndianWriter(containerStream);
            writer.write((byte) 0x7c);
            writer.write(getVersion());
            for (int flag : getFlags()) {
                writer.write(flag);
            }
            writer.write(offset);
            writer.write(trailer.getValue());
            writer.write(0L);
            for (BlockDescriptor entry : getEntries()) {
                writer.write(entry.getAddress());
                writer.write(entry.getCount());
                writer.write(entry.getType());
                writer.write(entry.getAttributes());
            }
            writer.flush();
            return containerStream.toArray();
        } finally {
            if (containerStream != null)
                containerStream.dispose();
        }
    }

    /**
     * Replaces the trailer with a new PackedEntryId built from the packed value. Other fields are
     * untouched.
     */
    public final void resetTrailer(long trailer) {
        this.trailer = new PackedEntryId(trailer);
    }
}
