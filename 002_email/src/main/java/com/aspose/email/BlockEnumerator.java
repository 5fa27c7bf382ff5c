/*
 * Walks the entries of a block table's header, reading each block from a shared byte array and
 * exposing it as a RawMapiProperty. The enumerator is its own iterable, so iterating a second time
 * needs reset(). hasNext does the work: it reads the next block, stores it as current and
 * advances, while next only returns that stored value.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class BlockEnumerator implements IGenericEnumerable<RawMapiProperty>, IGenericEnumerator {

    private final BlockTable source;
    private final byte[] data;

    public BlockEnumerator(byte[] data, BlockTable source) {
        this.source = source;
        this.data = data;
        // The count comes from the first four bytes, read as unsigned; iteration is bounded by the
        // header entry array, not by this value.
        this.count = BitConverter.toUInt32(this.data, 0);
    }

    public final byte[] getData() {
        return data;
    }

    private final long count;

    public final long getCount() {
        return count;
    }

    private RawMapiProperty current;

    public final RawMapiProperty getCurrent() {
        return current;
    }

    private int position = 0;

    public final IGenericEnumerator<RawMapiProperty> iterator() {
        return this;
    }

    /**
     * Each call consumes one entry, so calling it twice before next skips an entry.
     */
    public final boolean hasNext() {
        if (position < source.getHeader().getEntries().length) {
            BlockDescriptor block = source.getHeader().getEntries()[position];
            byte[] blockData = null;
            try {
                blockData = source.readBlock(block, data);
            } catch (RuntimeException ex) {
                blockData = null;
            }
            // The mask keeps the low 32 bits as an unsigned value, so an address of -1 becomes
            // 4294967295.
            current = new RawMapiProperty(block.getAddress() & 4294967295L, blockData, true);
            position++;
            return true;
        } else {
            return false;
        }
    }

    public final void reset() {
        position = 0;
    }

    public final void dispose() {
    }

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return getCurrent();
	}

}
