/*
 * Enumerates the same flag slots and records in reverse. Records come first, from last to first.
 * Then come the flag slots from 16 down to 1 whose second bit is set. The position starts one past
 * the last record. hasNext does the moving and next returns the shared current instance that every
 * step overwrites.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseRecordEnumerator implements IGenericEnumerable<IntPairValue>, IGenericEnumerator {
    TwoBitFlags flags = new TwoBitFlags();
    IntPairValue[] records;
    // positions 1..16 are flag slots, positions from 17 on address the records
    int index;
    IntPairValue current = new IntPairValue();

    ReverseRecordEnumerator(RunEntryRef tnefReader) {
        tnefReader.getFlags().copyInto(flags);
        records = tnefReader.getOwnProperties();
        index = 17 + (records != null ? records.length : 0);
        IntPairValue.DEFAULT.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<IntPairValue> iterator() {
        return this;
    }

    public final IntPairValue getCurrent() {
        return current;
    }

    @Override
    public final boolean hasNext() {
        // With two records index starts at 19, so steps yield records[1] at 18 and records[0] at
        // 17. After that, slots 16 down to 1 are checked.
        if (index <= 17) {
            while (index > 1) {
                index -= 1;
                if (flags.hasSecondBit(index)) {
                    current.set(index, new MeasureValue(flags.hasFirstBit(index)));
                    return true;
                }
            }
            IntPairValue.DEFAULT.copyTo(current);
            return false;
        }
        index--;
        records[index - 17].copyTo(current);
        return true;
    }

    @Override
    public final void reset() {
        index = 17 + (records != null ? records.length : 0);
        IntPairValue.DEFAULT.copyTo(current);
    }

    @Override
    public final void dispose() {
        // Dropping the array means a later reset sets index to 17, so only flag slots remain.
        records = null;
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
