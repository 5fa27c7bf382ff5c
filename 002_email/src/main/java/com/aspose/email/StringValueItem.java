/*
 * Content line holding a text value in which setValue replaces one StringDecoder string with
 * another. It also carries an enabled toggle that is false until set and independent of the value.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class StringValueItem extends ContentLine implements Toggle
{
    private String value;

    public StringValueItem()
    {
        super(textConstantL);
    }

    public StringValueItem(String s)
    {
        super(textConstantL);
        // Routed through setValue so the replacement applies to constructor input as well.
        setValue(s);
    }

    public StringValueItem(ParameterList plist, String s)
    {
        super(textConstantL, plist);
        setValue(s);
    }

    @Override
    protected void setValue(String value)
    {
        // A null value stays null instead of passing through the replacement.
        this.value = (value != null)
                ? StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{-79, -39}))
                : null;
    }

    @Override
    protected String getValue()
    {
        return value;
    }

    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
