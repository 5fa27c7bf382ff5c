/*
 * A header item tagged token19 that runs the given text through ParamValues.unquote once, at
 * construction, and returns that stored text as its value.
 */
package com.aspose.email;

class LiteralStringValue extends HeaderItem {
    private final String text;

    public LiteralStringValue(String value) {
        super(token19);
        this.text = ParamValues.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
