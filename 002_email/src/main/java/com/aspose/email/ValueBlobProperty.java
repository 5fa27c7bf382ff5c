/*
 * A property line under the name textConstantCapH whose text setValue parses into a UtcOffset, and
 * getValue renders back with toString. The UtcOffset constructor stores the object as is. The
 * no-argument constructor leaves it null, so getValue gives an empty string while getUtcOffset
 * gives null.
 */
package com.aspose.email;

class ValueBlobProperty extends ContentLine
{
    public ValueBlobProperty()
    {
        super(textConstantCapH);
    }

    public ValueBlobProperty(String richText)
    {
        super(textConstantCapH);
        setValue(richText);
    }

    public ValueBlobProperty(ParameterList parameters, String richText)
    {
        super(textConstantCapH, parameters);
        setValue(richText);
    }

    public ValueBlobProperty(UtcOffset utcOffset)
    {
        super(textConstantCapH);
        this.value = utcOffset;
    }

    /**
     Gets and sets the value of this property.

     The value of this property.
     */
    private UtcOffset value;

    @Override
    protected void setValue(String currentValue)
    {
        value = new UtcOffset(currentValue);
    }

    public final UtcOffset getUtcOffset()
    {
        return value;
    }

    @Override
    protected String getValue()
    {
        return value != null ? value.toString() : "";
    }
}
