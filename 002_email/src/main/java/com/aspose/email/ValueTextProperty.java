/*
 * Works like the blob property but is named CalendarProperty.TZOFFSETFROM: setValue parses the
 * text into a UtcOffset and getValue renders it back. A UtcOffset passed to the constructor is
 * stored as is. When no value is set, getValue returns an empty string and getUtcOffset returns
 * null.
 */
package com.aspose.email;

class ValueTextProperty extends ContentLine
{
    private static final String VALUE_TEXT_NAME = CalendarProperty.TZOFFSETFROM;
    public ValueTextProperty()
    {
        super(VALUE_TEXT_NAME);
    }

    public ValueTextProperty(String richText)
    {
        super(VALUE_TEXT_NAME);
        setValue(richText);
    }

    public ValueTextProperty(ParameterList parameters, String richText)
    {
        super(VALUE_TEXT_NAME, parameters);
        setValue(richText);
    }

    public ValueTextProperty(UtcOffset utcValue)
    {
        super(VALUE_TEXT_NAME);
        this.value = utcValue;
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
