/*
 * A content line that holds one string value and an enabled flag for the Toggle interface. Both
 * constructors pass textConstantAe to ContentLine, and the second also takes a ParameterList and
 * sets the value.
 */
package com.aspose.email;

class StringSettingItem extends com.aspose.email.ContentLine implements com.aspose.email.Toggle {

    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    public StringSettingItem() {
        super(textConstantAe);
    }

    public StringSettingItem(ParameterList parameters, String value) {
        super(textConstantAe, parameters);
        // This calls the override above, so the value is stored in this class's own field.
        setValue(value);
    }

    /**
     * The flag starts false and changes only through setEnabled.
     */
    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
