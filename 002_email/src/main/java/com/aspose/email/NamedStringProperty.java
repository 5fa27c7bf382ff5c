/*
 * A content line named by one shared decoded constant. It stores its string value in its own field
 * and carries an on/off flag that starts false.
 */
package com.aspose.email;

class NamedStringProperty extends ContentLine implements Toggle
{
	private static final String namedPropertyName = StringDecoder.decode(new byte[]{});
    private java.lang.String value;

    @Override
    protected void setValue(java.lang.String value) {
		this.value = value;
	}
    
    @Override
    protected java.lang.String getValue() {
        return this.value;
    }
    
	public NamedStringProperty()
	{
	    super(namedPropertyName);
	}

	public NamedStringProperty(ParameterList parameters, java.lang.String value)
	{
		super(namedPropertyName, parameters);     
	    // Only this constructor sets a value. After the no-argument constructor, getValue returns
	    // null until setValue is called.
	    setValue(value);
	}

	private boolean flag = false;

    @Override
    public boolean isEnabled()
    {
        return this.flag;
    }

    @Override
    public void setEnabled(boolean value)
    {
        this.flag = value;
    }
}
