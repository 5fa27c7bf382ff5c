package com.aspose.email;

/**
 * Base of the template nodes: where the node starts in the template text.
 */
abstract class ContentLine2 {
    private final int line;
    private final int column;

    protected ContentLine2(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }
}
