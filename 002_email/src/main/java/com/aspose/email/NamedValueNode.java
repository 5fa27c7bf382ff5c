/*
 * A content line under a fixed property name that stores its value as a plain string and carries
 * an independent on/off flag.
 */
package com.aspose.email;

class NamedValueNode extends ContentLine implements Toggle {
    /**
     * Every instance uses this same name, passed to the ContentLine base constructor.
     */
    private static final String PROPERTY_NAME = StringDecoder.decode(new byte[]{});
    private String value;

    public NamedValueNode() {
        super(PROPERTY_NAME);
    }

    public NamedValueNode(ParameterList params, String val) {
        super(PROPERTY_NAME, params);
        this.setValue(val);
    }

    @Override
    protected void setValue(String sValue) {
        value = sValue;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * The flag starts false and is not tied to the value or to the parameters.
     */
    private boolean isEnabled = false;

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean value) {
        isEnabled = value;
    }
}
