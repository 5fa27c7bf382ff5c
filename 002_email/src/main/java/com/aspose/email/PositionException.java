/*
 * Exception carrying a message with a line, a column and an optional offset; the three-argument
 * constructor leaves offset at 0.
 */
package com.aspose.email;

class PositionException extends AsposeException {

    private final int line;

    private final int column;

    private int offset;

    public PositionException(String message, int line, int col) {
        super(message);

        this.line = line;
        this.column = col;
    }

    public PositionException(String message, int line, int col, int offset) {
        super(message);

        this.line = line;
        this.column = col;
        this.offset = offset;
    }

}
