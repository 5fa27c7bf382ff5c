/*
 * A HeaderItem whose value is unquoted once with ParamValues.unquote at construction and then
 * returned unchanged by getValue.
 */
package com.aspose.email;

class StringPropertyValue2 extends HeaderItem
{
    private final String value;

    public StringPropertyValue2( String value)
    {    	
    	super(StringDecoder.decode(new byte[]{}));
        this.value = ParamValues.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
