/*
 * A parsed node holding a run of literal template text together with its line and column.
 */
package com.aspose.email;

class TextToken extends ContentLine2 {
    private final String value;

    public TextToken(int l, int c, String value) {
        super(l, c);
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
