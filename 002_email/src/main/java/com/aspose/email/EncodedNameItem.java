package com.aspose.email;

import com.aspose.email.internal.helpers.DecodedValue;

class EncodedNameItem extends HeaderItem
{
    private final DecodedValue data;

    public EncodedNameItem(String s)
    {
        this(new DecodedValue(ParamValues.unquote(s), 0));
    }

    public EncodedNameItem(DecodedValue data)
    {
        super(token06);
        this.data = data;
    }

    @Override
    protected String getValue()
    {
        return data.toString();
    }
}
