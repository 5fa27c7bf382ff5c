/*
 * Holds a text value for a content line named textConstantCapV, plus an on/off flag from Toggle.
 * Each value passed to setValue has one decoded substring replaced by another before it is stored,
 * and getValue returns the stored form.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class EncodedStringProperty extends ContentLine implements Toggle
{
	public EncodedStringProperty()
	{
		super(textConstantCapV);
	}

	public EncodedStringProperty(String value)
	{
		super(textConstantCapV);
		setValue(value);
	}

	public EncodedStringProperty(ParameterList _parameterList, String _value)
	{
		super(textConstantCapV, _parameterList);
		setValue(_value);
	}

	private String value;

	@Override
    protected void setValue(String value)
	{
		// A null value is kept as null rather than passed to StringHelper.replace.
		this.value = (value != null)
                     ? StringHelper.replace(value,
                                     StringDecoder.decode(new byte[]{}),
                                     StringDecoder.decode(new byte[]{-79, -39}))
                     : null;
	}

	@Override
    protected String getValue()
	{
		return this.value;
	}

	
	
	/**
	 * Starts disabled; only setEnabled changes it.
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
