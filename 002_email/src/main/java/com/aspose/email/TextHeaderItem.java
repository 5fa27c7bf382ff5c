/*
 * Header item under token10 whose value is the constructor text with quoting removed by
 * ParamValues.unquote.
 */
package com.aspose.email;

class TextHeaderItem extends HeaderItem {
    public TextHeaderItem(String text) {
        super(token10);
        this.text = ParamValues.unquote(text);
    }

    private final String text;

    @Override
    protected String getValue() {
        return text;
    }
}
