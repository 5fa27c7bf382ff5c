package com.aspose.email;

class ValueBlobProperty extends ContentLine
{
    public ValueBlobProperty()
    {
        super(VALUE_BLOB_NAME);
    }

    public ValueBlobProperty(String richText)
    {
        super(VALUE_BLOB_NAME);
        setValue(richText);
    }

    public ValueBlobProperty(ParameterList parameters, String richText)
    {
        super(VALUE_BLOB_NAME, parameters);
        setValue(richText);
    }

    public ValueBlobProperty(UtcOffset utcOffset)
    {
        super(VALUE_BLOB_NAME);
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
