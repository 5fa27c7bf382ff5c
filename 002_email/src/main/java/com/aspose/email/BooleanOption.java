package com.aspose.email;

/**
 A boolean parameter of a content line (RFC 5545 BOOLEAN value: TRUE or FALSE).
*/
class BooleanOption extends HeaderItem
{
    static final BooleanOption ENABLED = new BooleanOption("TRUE");

    static final BooleanOption DISABLED = new BooleanOption("FALSE");

    private final String value;

    public BooleanOption(String value)
    {
        super(token17);
        this.value = ParamValues.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
