/*
 * A property line named CalendarProperty.TZNAME that stores its text exactly as given. It also
 * carries a toggle flag that is kept apart from the text.
 */
package com.aspose.email;

class FlagTextProperty extends ContentLine implements Toggle
{
    private static final String FLAG_TEXT_NAME = CalendarProperty.TZNAME;
    public FlagTextProperty()
    {
        super(FLAG_TEXT_NAME);
    }

    public FlagTextProperty(String richText)
    {
        super(FLAG_TEXT_NAME);
        setValue(richText);
    }

    public FlagTextProperty(ParameterList parameters, String richText)
    {
        super(FLAG_TEXT_NAME, parameters);
        setValue(richText);
    }

    private String text;

    /**
     Gets and sets the value of this property.

     The value of this property.
     */
    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    /**
     * Starts false and changes only through setEnabled; no constructor or setValue call touches
     * it.
     */
    private boolean flag = false;

    @Override
    public boolean isEnabled()
    {
        return flag;
    }

    @Override
    public void setEnabled(boolean value)
    {
        flag = value;
    }
}
