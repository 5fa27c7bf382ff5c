package com.aspose.email;

class LiteralStringValue extends HeaderItem {
    private final String text;

    public LiteralStringValue(String value) {
        super(LITERAL_KIND);
        this.text = ParamValues.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
