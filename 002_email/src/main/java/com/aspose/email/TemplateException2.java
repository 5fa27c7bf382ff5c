/*
 * An exception that carries the line and column where a template error was found.
 */
package com.aspose.email;

class TemplateException2 extends AsposeException {
    private final int line;
    private final int column;

    public TemplateException2(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getLine() {
        return this.line;
    }
}
