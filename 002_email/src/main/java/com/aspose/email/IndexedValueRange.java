/*
 * Span given by a start index and a length, as handled by SizedValueBase, paired with one fixed
 * int value.
 */
package com.aspose.email;

class IndexedValueRange extends SizedValueBase {
    public IndexedValueRange(int startIndex, int length, int value) {
        super(startIndex, length);
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return value;
    }
}
