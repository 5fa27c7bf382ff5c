/*
 * Enumerates a reader's entries in forward order. First come the flag slots 1 to 16 whose second
 * bit is set, each given as its position paired with a value built from its first bit. Then come
 * the records in array order. The flags are copied and the record array is taken once, at
 * construction.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardRecordEnumerator implements IGenericEnumerable<IntPairValue>, IGenericEnumerator {
    TwoBitFlags flags = new TwoBitFlags();
    IntPairValue[] records;
    // positions 1..16 are flag slots, positions from 17 on address the records
    int index;
    IntPairValue current = new IntPairValue();

    ForwardRecordEnumerator(RunEntryRef tnefReader) {
        tnefReader.getFlags().copyInto(flags);
        records = tnefReader.getOwnProperties();
        index = 0;
        IntPairValue.DEFAULT.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<IntPairValue> iterator() {
        return this;
    }

    public final IntPairValue getCurrent() {
        return current;
    }

    /**
     * hasNext does all the advancing and next only returns the shared current instance, so callers
     * must call hasNext before each next and copy a value they keep.
     */
    @Override
    public final boolean hasNext() {
        while (index < 16) {
            index += 1;
            if (flags.hasSecondBit(index)) {
                current.set(index, new MeasureValue(flags.hasFirstBit(index)));
                return true;
            }
        }
        if (records == null || index >= 17 + records.length) {
            IntPairValue.DEFAULT.copyTo(current);
            return false;
        }
        // With two records, index moves from 16 to 17 for records[0], then to 18 for records[1],
        // and 19 ends the walk.
        index++;
        if (index >= 17 + records.length) {
            IntPairValue.DEFAULT.copyTo(current);
            return false;
        }
        records[index - 17].copyTo(current);
        return true;
    }

    @Override
    public final void reset() {
        index = 0;
        IntPairValue.DEFAULT.copyTo(current);
    }

    @Override
    public final void dispose() {}

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
