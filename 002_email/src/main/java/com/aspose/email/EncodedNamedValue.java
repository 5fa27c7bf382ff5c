/*
 * Header item whose value is unquoted once by ParamValues.unquote in the constructor and then
 * returned unchanged.
 */
package com.aspose.email;

class EncodedNamedValue extends HeaderItem
{
    private final String encodedValue;

    public EncodedNamedValue(String name, String value)
    {
        super(name);
        this.encodedValue = ParamValues.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return encodedValue;
    }
}
