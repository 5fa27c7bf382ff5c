package com.aspose.email;

class StringPropertyValue extends ContentLine implements Toggle {
    private String value;

    public StringPropertyValue() {
        super(textConstantY);
    }

    public StringPropertyValue(String propertyValue) {
        super(textConstantY);
        this.setValue(propertyValue);
    }

    public StringPropertyValue(ParameterList parameters, String propertyValue) {
        super(textConstantY, parameters);
        this.setValue(propertyValue);
    }

    /**
     * Sets the string value of property.
     *
     *
     * @param value The string value of property.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the string value of property.
     *
     *
     * @return The string value of property.
     */
    @Override
    protected String getValue() {
        return this.value;
    }

    private boolean flag = false;

    /**
     * Gets a value indicating whether the property is enabled or not.
     *
     *
     * @return A value indicating whether the property is enabled or not.
     */
    @Override
    public boolean isEnabled() {
        return flag;
    }

    /**
     * Sets a value indicating whether the property is enabled or not.
     *
     *
     * @param value A value indicating whether the property is enabled or not.
     */
    @Override
    public void setEnabled(boolean value) {
        flag = value;
    }
}
