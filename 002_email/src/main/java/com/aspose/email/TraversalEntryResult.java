/*
 * Traversal entry that records either a named span with start and end offsets or a failure with an
 * error code and a TraversalAsposeException cause. The error form passes no name or kind to the
 * superclass. A mutable integer state, starting at 0, can be set after construction.
 */
package com.aspose.email;

class TraversalEntryResult extends TraversalEntry {
    TraversalEntryResult(String name, int kind, long startOffset, long endOffset) {
        super(name, kind);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    TraversalEntryResult(int errorCode, TraversalAsposeException cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    protected TraversalEntryResult() {
    }

    public TraversalEntryResult(String name, int kind) {
        super(name, kind);
    }

    private long startOffset;

    final long getStartOffset() {
        return startOffset;
    }

    private long endOffset;

    final long getEndOffset() {
        return endOffset;
    }

    private int errorCode;

    private int state = 0;

    public final int getState() {
        return state;
    }

    public final void setState(int value) {
        state = value;
    }

    TraversalAsposeException cause;
}
